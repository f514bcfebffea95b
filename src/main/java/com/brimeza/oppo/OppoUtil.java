/*
 * Reads a secret key and a callback URL for the SDK from the application's manifest meta-data,
 * each with a fallback for a key that is absent.
 */
package com.brimeza.oppo;

import android.content.Context;

import com.util.ThirdTool;

/**
 * oppo的参数,在manifest的meta-data中配置
 */
public class OppoUtil {
    private static final String OPPO_SECRET_KEY = "oppo_secret_key";
    private static final String OPPO_CALLBACK_URL = "oppo_callback_url";

    public static String getOppoSecretKey(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, OPPO_SECRET_KEY, "");
    }

    public static String getOppoCallcakUrl(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, OPPO_CALLBACK_URL, "");
    }
}
