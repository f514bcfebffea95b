/*
 * Reads the SDK app id and app key from the application's manifest meta-data; PayMeiZu.init uses
 * both.
 */
package com.brimeza.meizu;

import android.content.Context;

import com.util.ThirdTool;

/**
 * 魅族渠道的参数工具类
 */
public class MeiZuUtil {

    public static String getMeiZuAppId(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, "meizu_appid", "");
    }

    public static String getMeiZuAppKey(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, "meizu_appkey", "");
    }
}
