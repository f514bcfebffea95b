/*
 * Checks that a game's pay-point list parses as a JSON array, then stores its re-serialized text
 * under KEY_THIRD_DATA in the private PREFERENCES_NAME SharedPreferences for later reads.
 */
package com.brimeza;

import android.content.Context;

import com.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 保存游戏的计费点信息
 */
public class ThirdDataCenter {
    /** 保存计费点的SharedPreferences名称 */
    public static final String PREFERENCES_NAME = "third_pay_data";
    /** 计费点列表(JSON数组)的键 */
    public static final String KEY_THIRD_DATA = "third_data";

    /**
     * 解析并保存游戏的计费点
     * @param thirdData 计费点列表,JSON数组,对象的键为ThirdPayInfo的字段名
     */
    public static void parseThirdData(Context context, String thirdData) {
        try {
            JSONArray payPoints = new JSONArray(thirdData);
            // Saving happens only after the parse succeeds, so invalid JSON leaves any earlier
            // stored list untouched; apply() writes asynchronously.
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_THIRD_DATA, payPoints.toString()).apply();
            LogUtil.i("保存计费点" + payPoints.length() + "个");
        } catch (JSONException | NullPointerException e) {
            LogUtil.error("计费点信息解析失败..." + e);
        }
    }
}
