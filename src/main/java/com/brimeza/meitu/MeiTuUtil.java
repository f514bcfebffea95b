/*
 * Reads the app id, app key and screen type from the application's manifest meta-data, passing a
 * fallback value for a key that is absent.
 */
package com.brimeza.meitu;

import android.content.Context;

import com.util.ThirdTool;

/**
 * 美图的参数,在manifest的meta-data中配置
 */
public class MeiTuUtil {
    private static final String MEITU_APP_ID = "meitu_appid";
    private static final String MEITU_APP_KEY = "meitu_appkey";
    private static final String MEITU_SCREEN_TYPE = "meitu_screen_type";

    public static String getMeiTuAppId(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, MEITU_APP_ID, "");
    }

    public static String getMeiTuAppKey(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, MEITU_APP_KEY, "");
    }

    public static int getMeiTuScreenType(Context context) {
        // The string is parsed with Integer.parseInt, which throws NumberFormatException for a
        // value that is not an integer.
        return Integer.parseInt(ThirdTool.getMetaDataFromApplication(context, MEITU_SCREEN_TYPE, "0"));
    }
}
