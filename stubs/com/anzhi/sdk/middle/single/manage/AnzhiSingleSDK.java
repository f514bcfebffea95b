// Stand-in for the Anzhi single-game SDK's entry class (test code, never shipped): init needs the app key and
// a 24-character secret; pay checks the MD5 of that secret, decrypts the order (DESede, Base64) with it and
// answers cancelled (202), or paid (200) when a test has called setNextPayPaid(), failed (201) otherwise;
// exitGame answers onExitGame; the ...Invoked lifecycle calls are recorded (invoked()).
package com.anzhi.sdk.middle.single.manage;

import android.app.Activity;
import android.content.Intent;

import com.anzhi.sdk.middle.single.util.Base64;
import com.anzhi.sdk.middle.single.util.MD5;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AnzhiSingleSDK {
    private static final int PAY_SUCCESS = 200;
    private static final int PAY_FAIL = 201;
    private static final int PAY_CANCEL = 202;
    private static final AnzhiSingleSDK INSTANCE = new AnzhiSingleSDK();
    private static final List<String> invoked = new ArrayList<>();
    private static boolean nextPayPaid;

    private String appKey;
    private String secret;
    private SingleGameCallBack callBack;

    public static AnzhiSingleSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appKey, String secret, SingleGameCallBack callBack) {
        this.callBack = callBack;
        boolean ok = appKey != null && !appKey.isEmpty() && secret != null && secret.length() == 24;
        this.appKey = ok ? appKey : null;
        this.secret = ok ? secret : null;
        callBack.onInitFinish(ok ? 0 : 1, ok ? appKey : "appKey and a 24-character secret are required");
    }

    public void pay(String payInfo, String md5) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (callBack == null) {
            throw new IllegalStateException("pay before init");
        }
        JSONObject order;
        try {
            if (secret == null || !MD5.encodeToString(secret).equals(md5)) {
                throw new IllegalArgumentException("not initialized, or the MD5 is not of its secret");
            }
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "DESede"));
            order = new JSONObject(new String(cipher.doFinal(Base64.decode(payInfo)), StandardCharsets.UTF_8));
            if (order.optString("cpOrderId").isEmpty() || order.optInt("amount") <= 0 || order.optString("productName").isEmpty()) {
                throw new IllegalArgumentException("the order lacks cpOrderId, amount or productName");
            }
            order = new JSONObject().put("cpOrderId", order.getString("cpOrderId")).put("amount", order.getInt("amount"))
                    .put("productName", order.getString("productName")).put("orderId", appKey + "." + order.getString("cpOrderId"));
        } catch (Exception e) {
            callBack.onPayCallBack(PAY_FAIL, "pay refused: " + e.getMessage());
            return;
        }
        callBack.onPayCallBack(paid ? PAY_SUCCESS : PAY_CANCEL, order.toString());
    }

    public void exitGame(Activity activity) {
        if (callBack == null) {
            throw new IllegalStateException("exit before init");
        }
        callBack.onExitGame();
    }

    public void onStartInvoked() {
        invoked.add("onStartInvoked");
    }

    public void onResumeInvoked() {
        invoked.add("onResumeInvoked");
    }

    public void onPauseInvoked() {
        invoked.add("onPauseInvoked");
    }

    public void onStopInvoked() {
        invoked.add("onStopInvoked");
    }

    public void onDestroyInvoked() {
        invoked.add("onDestroyInvoked");
    }

    public void onNewIntentInvoked(Intent intent) {
        invoked.add("onNewIntentInvoked");
    }

    public void onActivityResultInvoked(int requestCode, int resultCode, Intent data) {
        invoked.add("onActivityResultInvoked");
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }

    /** The ...Invoked lifecycle calls received, in order. */
    public static List<String> invoked() {
        return invoked;
    }
}
