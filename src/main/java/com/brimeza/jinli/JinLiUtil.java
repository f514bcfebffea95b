/*
 * Reads the API key from manifest meta-data via ThirdTool with an empty default; PayjinLi uses it
 * in init and in each order.
 */
package com.brimeza.jinli;

import android.content.Context;

import com.util.ThirdTool;

/**
 * 金立的参数,在manifest的meta-data中配置
 */
public class JinLiUtil {
    private static final String JINLI_APP_KEY = "jinli_appkey";

    public static String getJinLiAppKey(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, JINLI_APP_KEY, "");
    }
}
