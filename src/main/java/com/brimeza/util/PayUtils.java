/*
 * Shared helpers for the channel classes. Three senders turn a result into a Handler Message
 * carrying the success, fail or cancel code from Config. hasAddThirdSdk tests whether an SDK class
 * can be loaded. getPostData builds the JSON query for channel settings. The two getPayInfo
 * overloads find a stored pay point in SharedPreferences and copy it into a ThirdPayInfo.
 */
package com.brimeza.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brimeza.ThirdDataCenter;
import com.info.ThirdPayInfo;
import com.util.Config;
import com.util.LogUtil;
import com.util.StringsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 支付公用的工具类
 */
public class PayUtils {

    public static void sendPaySuccessMessage(Handler handler, Object msg) {
        sendMessage(handler, Config.PAY_SUCCESS, msg);
    }

    public static void sendPayFailMessage(Handler handler, Object msg) {
        sendMessage(handler, Config.PAY_FAIL, msg);
    }

    public static void sendPayCancelMessage(Handler handler, Object msg) {
        sendMessage(handler, Config.PAY_CANCLE, msg);
    }

    /**
     * A null Handler drops the result silently; otherwise the message carries the code in what and
     * the object in obj.
     */
    private static void sendMessage(Handler handler, int what, Object msg) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, msg);
            handler.sendMessage(message);
        }
    }

    /**
     * 是否已加入第三方sdk
     * @param className sdk的类名
     */
    public static boolean hasAddThirdSdk(String className) {
        try {
            // Class.forName also runs the class's static initializers. Only ClassNotFoundException
            // is caught, so any other error thrown while loading propagates to the caller.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            LogUtil.i("没有加入第三方sdk: " + className);
            return false;
        }
    }

    /**
     * 请求第三方sdk参数的数据
     * @param sdkName sdk名称
     * @param sdkVersion sdk版本号
     */
    public static String getPostData(Context context, String sdkName, String sdkVersion) {
        try {
            JSONObject query = new JSONObject();
            query.put(Config.THIRD_SDK_NMAE, sdkName);
            query.put(Config.THIRD_SDK_VERSION, sdkVersion);
            // Produces a nested object of the form {THIRD_QUERT_THIRD_DATA: {THIRD_SDK_NMAE:
            // sdkName, THIRD_SDK_VERSION: sdkVersion}}, with the values of those Config constants
            // as the keys.
            return new JSONObject().put(Config.THIRD_QUERT_THIRD_DATA, query).toString();
        } catch (JSONException e) {
            LogUtil.error(e.toString());
            return null;
        }
    }

    /**
     * 获取保存的计费点
     * @param payCode 计费点编号
     * @return 没有该计费点时返回null
     */
    public static ThirdPayInfo getPayInfo(Activity activity, String payCode) {
        String thirdData = activity.getSharedPreferences(ThirdDataCenter.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(ThirdDataCenter.KEY_THIRD_DATA, null);
        // With no stored data or an empty pay code, the method returns null before any parsing.
        if (StringsUtil.isStringEmpty(thirdData) || StringsUtil.isStringEmpty(payCode)) {
            return null;
        }
        try {
            JSONArray payPoints = new JSONArray(thirdData);
            for (int i = 0; i < payPoints.length(); i++) {
                JSONObject payPoint = payPoints.getJSONObject(i);
                // The first pay point whose payCode matches wins; later duplicates are never read.
                if (payCode.equals(payPoint.optString("payCode"))) {
                    Map<String, String> map = new HashMap<String, String>();
                    Iterator<String> keys = payPoint.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // For stored data [{"payCode":"a","price":"6"}] and payCode "a", the map
                        // becomes {payCode=a, price=6}, and the result has those two fields set
                        // and the rest null.
                        map.put(key, payPoint.getString(key));
                    }
                    return getPayInfo(activity, map);
                }
            }
        } catch (JSONException e) {
            // A parse failure or a bad value ends the search, and the method returns null.
            LogUtil.error(e.toString());
        }
        return null;
    }

    /**
     * 根据参数生成计费点
     * @param map 键为ThirdPayInfo的字段名
     * @return map为空时返回null
     */
    public static ThirdPayInfo getPayInfo(Activity activity, Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        ThirdPayInfo info = new ThirdPayInfo();
        // Keys absent from the map leave the matching field null, and keys with no matching field
        // are ignored.
        info.callBackUrl = map.get("callBackUrl");
        info.cpParam = map.get("cpParam");
        info.orderId = map.get("orderId");
        info.payCode = map.get("payCode");
        info.price = map.get("price");
        info.produceDesc = map.get("produceDesc");
        info.produceName = map.get("produceName");
        return info;
    }
}
