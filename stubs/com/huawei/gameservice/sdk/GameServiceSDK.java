// Stand-in for the Huawei game service SDK's entry class (test code, never shipped): init asks the game's
// sign (getGameSign) and checks it with the app's buoy public key; sign-in answers logged in; billing checks
// the order's sign with the app's pay public key and answers cancelled (returnCode 30000), or paid, with a
// result map signed by its own private key, when a test has called setNextPayPaid(). Keys: keys.properties.
package com.huawei.gameservice.sdk;

import android.app.Activity;
import android.content.Context;

import com.huawei.gameservice.sdk.control.GameCrashHandler;
import com.huawei.gameservice.sdk.control.GameEventHandler;
import com.huawei.gameservice.sdk.model.PayResult;
import com.huawei.gameservice.sdk.model.Result;
import com.huawei.gameservice.sdk.model.UserResult;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class GameServiceSDK {
    private static final int FAIL = -1;
    private static final String[] SIGNED_PAY_FIELDS = {"amount", "applicationID", "productDesc", "productName", "requestId", "userID"};

    private static String appId;
    private static String cpId;
    private static boolean nextPayPaid;
    private static boolean floatWindowShown;

    public static void setCrashHandler(Context context, GameCrashHandler handler) {
    }

    public static void init(Activity activity, String appId, String cpId, String privateKey, GameEventHandler handler) {
        String ts = String.valueOf(System.currentTimeMillis());
        String sign = handler.getGameSign(appId, cpId, ts);
        boolean ok = appId != null && !appId.isEmpty() && cpId != null && !cpId.isEmpty()
                && verify(appId + cpId + ts, sign, key("buoy_public"));
        GameServiceSDK.appId = ok ? appId : null;
        GameServiceSDK.cpId = ok ? cpId : null;
        Result result = new Result();
        result.rtnCode = ok ? 0 : FAIL;
        handler.onResult(result);
    }

    public static void login(Activity activity, GameEventHandler handler, int authType) {
        UserResult result = new UserResult();
        result.rtnCode = appId == null ? FAIL : 0;
        result.isAuth = 0;
        result.isChange = 0;
        handler.onResult(result);
    }

    public static void checkUpdate(Activity activity, GameEventHandler handler) {
        Result result = new Result();
        result.rtnCode = appId == null ? FAIL : 0;
        handler.onResult(result);
    }

    public static void startPay(Activity activity, Map<String, Object> payInfo, GameEventHandler handler) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        Map<String, String> signed = new TreeMap<>();
        for (String field : SIGNED_PAY_FIELDS) {
            Object value = payInfo.get(field);
            if (value != null && !String.valueOf(value).isEmpty()) {
                signed.put(field, String.valueOf(value));
            }
        }
        Map<String, String> result = new HashMap<>();
        if (appId == null || signed.size() < SIGNED_PAY_FIELDS.length || !appId.equals(signed.get("applicationID"))
                || !cpId.equals(signed.get("userID")) || !verify(content(signed), (String) payInfo.get("sign"), key("pay_public"))) {
            result.put("returnCode", "30001");
            result.put("errMsg", "bad pay request " + payInfo.get("requestId"));
        } else if (!paid) {
            result.put("returnCode", "30000");
            result.put("errMsg", "cancelled " + signed.get("requestId"));
        } else {
            result.put("amount", signed.get("amount"));
            result.put("requestId", signed.get("requestId"));
            result.put("orderID", cpId + "." + signed.get("requestId"));
            result.put("userName", cpId);
            result.put("time", String.valueOf(System.currentTimeMillis()));
            result.put("errMsg", "success");
            result.put("sign", sign(content(new TreeMap<>(result)), key("sdk_private")));
            result.put("returnCode", "0");
        }
        handler.onResult(new PayResult(result));
    }

    public static void showFloatWindow(Activity activity) {
        floatWindowShown = appId != null;
    }

    public static void hideFloatWindow(Activity activity) {
        floatWindowShown = false;
    }

    public static void destroy(Activity activity) {
        appId = null;
        cpId = null;
        floatWindowShown = false;
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }

    /** Whether the float window is shown (showFloatWindow after init, until hideFloatWindow). */
    public static boolean floatWindowShown() {
        return floatWindowShown;
    }

    private static String content(Map<String, String> sorted) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return content.toString();
    }

    private static boolean verify(String content, String sign, String publicKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    private static String sign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String key(String name) {
        try (InputStream in = GameServiceSDK.class.getResourceAsStream("keys.properties")) {
            Properties keys = new Properties();
            keys.load(in);
            return keys.getProperty(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
