/*
 * Sends all log lines under one tag at info or error level. isDebug reports whether that tag is
 * loggable at DEBUG.
 */
package com.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {
	private static final String TAG = "ThirdPay";

	public static boolean isDebug() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	public static void i(String msg) {
		// String.valueOf turns a null message into the text "null" rather than passing null to
		// Log.
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, "error: " + msg);
	}
}
