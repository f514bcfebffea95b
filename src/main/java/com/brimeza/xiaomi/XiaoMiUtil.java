/*
 * Looks up the app id and key under fixed meta-data names in the application manifest, giving an
 * empty string when a value is absent or the package can't be found.
 */
package com.brimeza.xiaomi;

import android.content.Context;

import com.util.ThirdTool;

/**
 * 小米的参数,在manifest的meta-data中配置
 */
public class XiaoMiUtil {
    private static final String XIAOMI_APP_ID = "xiaomi_appid";
    private static final String XIAOMI_APP_KEY = "xiaomi_appkey";

    public static String getXiaoMiAppId(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, XIAOMI_APP_ID, "");
    }

    public static String getXiaoMiAppKey(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, XIAOMI_APP_KEY, "");
    }
}
