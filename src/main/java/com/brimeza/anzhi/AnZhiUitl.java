/*
 * Gathers the values AnZhi orders need. The appKey comes from manifest meta-data.
 * parseGetValueToList copies the appSecret from a server response into the static
 * AnZhiParam.AN_ZHI_APP_SECRET. getPayInfo turns a ThirdPayInfo into the order JSON string.
 */
package com.brimeza.anzhi;

import android.content.Context;

import com.info.ThirdPayInfo;
import com.util.Config;
import com.util.LogUtil;
import com.util.StringsUtil;
import com.util.ThirdTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安智的工具类
 */
public class AnZhiUitl {
    private static final String GET_AN_ZHI_APP_KEY = "anzhi_appkey";
    private static final String AN_ZHI_APP_SECRET = "anzhi_secret";

    /**
     * 获取安智分配的appKey
     */
    public static String getAnZhiAppKey(Context context) {
        // An empty string is passed as the default for a missing meta-data entry.
        return ThirdTool.getMetaDataFromApplication(context, GET_AN_ZHI_APP_KEY, "");
    }

    /**
     * 解析服务器下发的参数
     * @param response 服务器返回的信息
     */
    public static void parseGetValueToList(String response) {
        if (StringsUtil.isValue(response)) {
            try {
                // The response must be an outer object holding a Config.THIRD_QUERT_THIRD_DATA_RES
                // object with an int code and a Config.THIRD_SDK_PARAMS object. The secret is read
                // only when code equals Config.REQUESET_SUCCESS_CODE.
                JSONObject res = new JSONObject(response).optJSONObject(Config.THIRD_QUERT_THIRD_DATA_RES);
                if (Config.REQUESET_SUCCESS_CODE == res.optInt("code")) {
                    JSONObject params = res.optJSONObject(Config.THIRD_SDK_PARAMS);
                    // optString yields an empty string when the key is missing, so a success
                    // response without it overwrites an earlier secret with empty; the log shows
                    // only whether a secret is set, never its value.
                    AnZhiParam.AN_ZHI_APP_SECRET = params.optString(AN_ZHI_APP_SECRET);
                    LogUtil.i("获取到的安智秘钥" + StringsUtil.isValue(AnZhiParam.AN_ZHI_APP_SECRET));
                } else {
                    LogUtil.e("code为0,服务器没有下行信息...");
                }
            } catch (JSONException e) {
                LogUtil.error(e.toString());
            }
        } else {
            LogUtil.e("服务器下发的信息为空...");
        }
    }

    /**
     * 安智的订单信息
     * @return json格式的订单
     */
    public static String getPayInfo(ThirdPayInfo info) {
        JSONObject json = new JSONObject();
        try {
            // When StringsUtil.isValue rejects orderId, the current time in milliseconds is used
            // instead. cpOrderTime reads the clock again, so it can differ from that fallback by a
            // millisecond.
            json.put("cpOrderId", StringsUtil.isValue(info.orderId) ? info.orderId : String.valueOf(System.currentTimeMillis()));
            json.put("cpOrderTime", System.currentTimeMillis());
            json.put("amount", ThirdTool.castPriceToInt(info.price));
            json.put("cpCustomInfo", info.cpParam);
            json.put("productCode", info.payCode);
            json.put("productName", info.produceName);
            // Every order is for a single unit; amount is whatever ThirdTool.castPriceToInt makes
            // of the price string.
            json.put("productCount", 1);
        } catch (JSONException e) {
            LogUtil.error(e.toString());
        }
        return json.toString();
    }
}
