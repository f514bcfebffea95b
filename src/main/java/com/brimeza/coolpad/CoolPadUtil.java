/*
 * Reads the app ID and key from manifest meta-data via ThirdTool, each with an empty default.
 * PayCoolPad uses the ID in init and both values on every pay.
 */
package com.brimeza.coolpad;

import android.content.Context;

import com.util.ThirdTool;

/**
 * 酷派的参数,在manifest的meta-data中配置
 */
public class CoolPadUtil {
	private static final String COOLPAD_APP_ID = "coolpad_appid";
	private static final String COOLPAD_APP_KEY = "coolpad_appkey";

	public static String getCoolPadAppId(Context context) {
		return ThirdTool.getMetaDataFromApplication(context, COOLPAD_APP_ID, "");
	}

	public static String getCoolPadAppKey(Context context) {
		return ThirdTool.getMetaDataFromApplication(context, COOLPAD_APP_KEY, "");
	}
}
