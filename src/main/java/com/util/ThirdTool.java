/*
 * Holds helpers shared by the channel classes: a manifest meta-data lookup returned as text, the
 * app's display label, and conversion of yuan prices to fen.
 */
package com.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.math.BigDecimal;

/**
 * 第三方公用的工具类
 */
public class ThirdTool {

	/**
	 * 获取application下的meta-data值
	 * @param context
	 * @param key meta-data的名称
	 * @param def 没有该值时返回的默认值
	 * @return 以文本返回的值
	 */
	public static String getMetaDataFromApplication(Context context, String key, String def) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Any stored type becomes text through String.valueOf, so an integer entry such as
			// 1003 returns "1003". A missing bundle or key falls through to def.
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Only a missing package is caught, and def is returned then too.
			LogUtil.error(e.toString());
		}
		return def;
	}

	/** 获取应用名称 */
	public static String getAppName(Context context) {
		PackageManager pm = context.getPackageManager();
		return String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
	}

	/**
	 * 价格转成分,例如 "6.00" 为 600
	 * @param price 以元为单位的价格
	 */
	public static int castPriceToInt(String price) {
		// movePointRight(2) shifts exactly from yuan to fen, and intValue drops any remaining
		// fraction: "0.50" gives 50 and "1.239" gives 123. A null or non-numeric price throws.
		return new BigDecimal(price.trim()).movePointRight(2).intValue();
	}
}
