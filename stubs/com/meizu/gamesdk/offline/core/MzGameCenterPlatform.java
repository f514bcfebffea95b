// Stand-in for the Meizu single-player game SDK's entry class (test code, never shipped): set up with an
// app id and key, billing answers cancelled unless a test calls setNextPayPaid().
package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzPayParams;

public class MzGameCenterPlatform {
    private static final int PAY_SUCCESS = 0;
    private static final int PAY_ERROR = 1;
    private static final int PAY_CANCEL = 2;

    private static String appId;
    private static String appKey;
    private static boolean nextPayPaid;

    public static void init(Context context, String appId, String appKey) {
        MzGameCenterPlatform.appId = appId;
        MzGameCenterPlatform.appKey = appKey;
    }

    /** Fails before init, or without order id, amount or product subject; answers with the order it was given. */
    public static void singlePay(Activity activity, Bundle payInfo, MzPayListener listener) {
        // The listener runs before singlePay returns, with no pay screen shown, unlike the Meizu
        // SDK, which reports once the player closes its checkout.
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        String orderId = payInfo.getString(MzPayParams.ORDER_KEY_ORDER_ID);
        String amount = payInfo.getString(MzPayParams.ORDER_KEY_AMOUNT);
        String text = "order " + orderId + ", " + amount + " yuan, app " + appId;
        if (appId == null || appKey == null || orderId == null || amount == null
                || payInfo.getString(MzPayParams.ORDER_KEY_PRODUCT_SUBJECT) == null) {
            listener.onPayResult(PAY_ERROR, payInfo, "refused " + text);
        } else if (paid) {
            listener.onPayResult(PAY_SUCCESS, payInfo, null);
        } else {
            listener.onPayResult(PAY_CANCEL, payInfo, "cancelled " + text);
        }
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }

    /** The app key given to init, null before it. */
    public static String appKey() {
        return appKey;
    }
}
