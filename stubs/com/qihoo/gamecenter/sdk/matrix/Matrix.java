// Stand-in for the 360 game SDK's entry class (test code, never shipped): init reads the app id and key
// from the game's manifest meta-data (QHOPENSDK_APPID, QHOPENSDK_APPKEY), as that SDK does; pays the order in
// a pay intent's extras once init has run, answering {"error_code":…,"error_msg":…}: cancelled (-1) unless a test calls
// setNextPayPaid(), failed (1) before init or for an order that lacks a field.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.ProtocolConfigs;
import com.qihoo.gamecenter.sdk.protocols.ProtocolKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class Matrix {
    private static boolean inited;
    private static boolean nextPayPaid;
    private static String appId;

    public static void init(Activity activity) {
        try {
            Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            appId = meta.getString("QHOPENSDK_APPID");
            inited = !isEmpty(appId) && !isEmpty(meta.getString("QHOPENSDK_APPKEY"));
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            inited = false;
        }
    }

    public static void destroy(Context context) {
        inited = false;
    }

    /**
     * No activity is started in this stub: the intent's target class and extras are only read, and
     * the callback runs before invokeActivity returns, unlike the 360 SDK, which opens that
     * activity and answers once its pay screen closes.
     */
    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        Bundle extras = intent.getExtras();
        String order = extras.getString(ProtocolKeys.APP_ORDER_ID);
        if (!inited) {
            callback.onFinished(answer(1, "not initialised: " + order));
        } else if (!ContainerActivity.class.getName().equals(intent.getComponent().getClassName())
                || extras.getInt(ProtocolKeys.FUNCTION_CODE) != ProtocolConfigs.FUNC_CODE_PAY
                || isEmpty(order) || isEmpty(extras.getString(ProtocolKeys.AMOUNT))
                || isEmpty(extras.getString(ProtocolKeys.PRODUCT_NAME)) || isEmpty(extras.getString(ProtocolKeys.APP_NAME))) {
            callback.onFinished(answer(1, "bad pay request: " + order));
        } else {
            callback.onFinished(answer(paid ? 0 : -1, appId + " " + extras.getString(ProtocolKeys.APP_NAME) + " order " + order + " "
                    + extras.getString(ProtocolKeys.AMOUNT) + " fen " + extras.getString(ProtocolKeys.PRODUCT_NAME)
                    + (paid ? " paid" : " cancelled")));
        }
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }

    private static String answer(int code, String message) {
        try {
            return new JSONObject().put("error_code", code).put("error_msg", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
