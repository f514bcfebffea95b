/*
 * Reads the app ID and key from manifest meta-data. The ID is parsed as an int, so a missing entry
 * gives 0 and a non-numeric one throws NumberFormatException.
 */
package com.brimeza.baidu;

import android.content.Context;

import com.util.ThirdTool;

/**
 * 百度渠道的参数工具类
 */
public class BaiduUtil {

    /** 百度的appid为整数 */
    public static int getBaiduAppId(Context context) {
        return Integer.parseInt(ThirdTool.getMetaDataFromApplication(context, "baidu_appid", "0"));
    }

    public static String getBaiduAppKey(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, "baidu_appkey", "");
    }
}
