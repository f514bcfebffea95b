/*
 * Reads the SDK app id and app key from the application's manifest meta-data; PayNuBiYa.init
 * passes both to initSdk.
 */
package com.brimeza.nubiya;

import android.content.Context;

import com.util.ThirdTool;

/**
 * 努比亚的参数,在manifest的meta-data中配置
 */
public class NuBiYaUtil {
    private static final String NUBIYA_APP_ID = "nubiya_appid";
    private static final String NUBIYA_APP_KEY = "nubiya_appkey";

    public static String getNuBiYaAppId(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, NUBIYA_APP_ID, "");
    }

    public static String getNuBiYaAppKey(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, NUBIYA_APP_KEY, "");
    }
}
