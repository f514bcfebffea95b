/*
 * Reads two settings from the application's manifest meta-data; the screen type is parsed as an
 * int, with "0" passed as the fallback.
 */
package com.brimeza.m4399;

import android.content.Context;

import com.util.ThirdTool;

/**
 * 4399的参数,在manifest的meta-data中配置
 */
public class Util4399 {
	private static final String SCREEN_TYPE = "4399_screen_type";
	private static final String GAME_KEY = "4399_gamekey";

	public static int getScreenType(Context context) {
		// Integer.parseInt throws NumberFormatException if the configured value is not an integer.
		return Integer.parseInt(ThirdTool.getMetaDataFromApplication(context, SCREEN_TYPE, "0"));
	}

	public static String getGameKey(Context context) {
		return ThirdTool.getMetaDataFromApplication(context, GAME_KEY, "");
	}
}
