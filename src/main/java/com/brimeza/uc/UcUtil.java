/*
 * Reads the SDK app id and app key from the application's manifest meta-data, each with a fallback
 * for a key that is absent.
 */
package com.brimeza.uc;

import android.content.Context;

import com.util.ThirdTool;

/**
 * UC的参数,在manifest的meta-data中配置
 */
public class UcUtil {
    private static final String UC_APP_ID = "uc_appid";
    private static final String UC_APP_KEY = "uc_appkey";

    public static String getUcAppID(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, UC_APP_ID, "");
    }

    public static String getUcAppKey(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, UC_APP_KEY, "");
    }
}
