// Stand-in for the Baidu game SDK's entry class (test code, never shipped): set up with an app id and
// key, billing answers cancelled unless a test calls setNextPayPaid(); exit confirms at once.
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
    private static final int INIT_SUCCESS = 0;
    private static final int INIT_FAIL = -10;
    private static final int PAY_SUCCESS = 0;
    private static final int PAY_CANCEL = -30;
    private static final int PAY_FAIL = -31;

    private static BDGameSDKSetting setting;
    private static boolean nextPayPaid;

    /** Refuses a setting without an app id or key. */
    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> listener) {
        if (setting.getAppID() <= 0 || setting.getAppKey() == null || setting.getAppKey().isEmpty()) {
            listener.onResponse(INIT_FAIL, "init refused for app " + setting.getAppID(), null);
            return;
        }
        BDGameSDK.setting = setting;
        listener.onResponse(INIT_SUCCESS, "init ok for app " + setting.getAppID(), null);
    }

    /** Fails before init, or without order serial, product name or a positive amount. */
    public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> listener) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        String text = "order " + order.getCooperatorOrderSerial() + ", " + order.getTotalPriceCent() + " fen";
        if (setting == null || order.getCooperatorOrderSerial() == null || order.getProductName() == null
                || order.getTotalPriceCent() <= 0) {
            listener.onResponse(PAY_FAIL, "refused " + text, order);
        } else if (paid) {
            listener.onResponse(PAY_SUCCESS, "paid " + text, order);
        } else {
            listener.onResponse(PAY_CANCEL, "cancelled " + text, order);
        }
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        listener.onGameExit();
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }

    /** The setting that init accepted, null before it. */
    public static BDGameSDKSetting setting() {
        return setting;
    }
}
