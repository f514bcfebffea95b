// Stand-in for the vivo union SDK's entry class (test code, never shipped): set up with an app id,
// billing answers cancelled unless a test calls setNextPayPaid(); exit confirms at once.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

public class VivoUnionSDK {
    private static final String PAY_SUCCESS = "0";
    private static final String PAY_CANCEL = "-1";
    private static final String PAY_FAILED = "-3";

    private static String appId;
    private static boolean nextPayPaid;
    private static VivoPayInfo lastPay;

    public static void initSdk(Context context, String appId, boolean isDebug) {
        VivoUnionSDK.appId = appId;
    }

    /** Fails before initSdk, for another app id, or without order number, amount, product name or signature. */
    public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        // The callback runs before pay returns, with no pay screen shown, unlike the vivo SDK,
        // which reports after its checkout closes.
        lastPay = info;
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (appId == null || !appId.equals(info.getAppId()) || empty(info.getCpOrderNo()) || empty(info.getOrderAmount())
                || empty(info.getProductName()) || empty(info.getVivoSignature())) {
            callback.onVivoPayResult(info.getCpOrderNo(), false, PAY_FAILED);
        } else {
            callback.onVivoPayResult(info.getCpOrderNo(), paid, paid ? PAY_SUCCESS : PAY_CANCEL);
        }
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }

    /** The app id given to initSdk, null before it. */
    public static String appId() {
        return appId;
    }

    /** The last order handed to pay. */
    public static VivoPayInfo lastPay() {
        return lastPay;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
