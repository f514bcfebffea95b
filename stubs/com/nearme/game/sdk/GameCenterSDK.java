// Stand-in for the Oppo game center SDK's entry class (test code, never shipped): set up with the app secret,
// billing answers cancelled (1004) unless a test calls setNextPayPaid(); exit answers exitGame at once.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {
    public static final int PAY_FAILURE = 1010;
    public static final int PAY_CANCEL = 1004;

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private static String appSecret;
    private static boolean nextPayPaid;

    /** How many times onPause has reached the SDK. */
    public int pauses;

    public static void init(String appSecret, Context context) {
        GameCenterSDK.appSecret = appSecret;
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The callback runs before doSinglePay returns, with no pay screen, and onCallCarrierPay is
     * never called in this stub, unlike the Oppo SDK, which answers only after its own checkout
     * closes.
     */
    public void doSinglePay(Context context, PayInfo payInfo, SinglePayCallback callback) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (appSecret == null || appSecret.isEmpty()) {
            callback.onFailure("init has not run", PAY_FAILURE);
        } else if (payInfo.getOrder() == null || payInfo.getAmount() <= 0 || payInfo.getProductName() == null || payInfo.getCallbackUrl() == null) {
            callback.onFailure("order, amount, product name and callback url are required", PAY_FAILURE);
        } else if (paid) {
            callback.onSuccess("paid " + payInfo.getOrder() + " " + payInfo.getAmount() + " fen");
        } else {
            callback.onFailure("cancelled " + payInfo.getOrder(), PAY_CANCEL);
        }
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }

    public void onPause() {
        pauses++;
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }
}
