/*
 * Provides two null-tolerant emptiness checks that are not negations of each other: a
 * whitespace-only string such as " " has no value, yet isn't empty.
 */
package com.util;

/**
 * 字符串工具类
 */
public class StringsUtil {

	/** 是否有内容(不为null,去掉空格后不为空) */
	public static boolean isValue(String str) {
		return str != null && str.trim().length() > 0;
	}

	/** 是否为null或者"" */
	public static boolean isStringEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
