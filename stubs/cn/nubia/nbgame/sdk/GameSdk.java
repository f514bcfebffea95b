// Stand-in for the Nubia game SDK's entry class (test code, never shipped): set up with an app id and key,
// sign-in always answers logged in, billing answers cancelled unless a test calls setNextPayPaid().
// Each answer is a code and a Bundle whose "message" is made from the app id and the order.
package cn.nubia.nbgame.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.nubia.nbgame.sdk.entity.PayInfo;
import cn.nubia.nbgame.sdk.interfaces.CallbackListener;

public class GameSdk {
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;
    public static final int PAY_CANCEL = -2;

    private static String appId;
    private static String appKey;
    private static String uid;
    private static boolean nextPayPaid;

    public static void initSdk(Context context, String appId, String appKey, CallbackListener listener) {
        if (isEmpty(appId) || isEmpty(appKey)) {
            listener.callback(FAILURE, answer("appId and appKey are required"));
            return;
        }
        GameSdk.appId = appId;
        GameSdk.appKey = appKey;
        listener.callback(SUCCESS, answer("init " + appId));
    }

    /** Signs in at once once initSdk has run; before it, fails. */
    public static void openLoginActivity(Activity activity, CallbackListener listener) {
        if (appId == null) {
            listener.callback(FAILURE, answer("not initialised"));
            return;
        }
        uid = appId + ":" + activity.getPackageName();
        listener.callback(SUCCESS, answer("login " + uid));
    }

    public static void doPay(Activity activity, PayInfo payInfo, CallbackListener listener) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (uid == null) {
            listener.callback(FAILURE, answer("not initialised or not logged in"));
        } else if (isEmpty(payInfo.getCpOrderId()) || isEmpty(payInfo.getAmount()) || isEmpty(payInfo.getProductName())) {
            listener.callback(FAILURE, answer(appId + " order " + payInfo.getCpOrderId() + " lacks a field"));
        } else {
            listener.callback(paid ? SUCCESS : PAY_CANCEL, answer(appId + " order " + payInfo.getCpOrderId() + " "
                    + payInfo.getAmount() + " " + payInfo.getProductName() + (paid ? " paid" : " cancelled")));
        }
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }

    /** The app key given to initSdk, null before it. */
    public static String appKey() {
        return appKey;
    }

    private static Bundle answer(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        return bundle;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
