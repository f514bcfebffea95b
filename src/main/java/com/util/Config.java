/*
 * Holds shared constants: the debug flag taken from LogUtil when the class loads, the default
 * charset, result codes for requests and pay outcomes, and the keys used to query third-party SDK
 * settings.
 */
package com.util;

public class Config {
	public static final boolean IS_DEBUG = LogUtil.isDebug();						//是否是debug模式
	public static final String DEFAULT_CHARSET="UTF-8";
	public static final boolean IS_GET_DATA_LOCAL = false;
	
	/**
	 * Request success is 1, the same number as PAY_SUCCESS. Pay outcomes are 1 for success, 2 for
	 * fail and 3 for cancel.
	 */
	public static final int REQUESET_SUCCESS_CODE = 1;
	
	public static final int PAY_SUCCESS = 1;					//计费成功
	public static final int PAY_FAIL = 2;						//计费失败
	public static final int PAY_CANCLE = 3;
	
	/**
	 * 第三方SDK调用地址
	 */
	public static final String GET_THIRD_DATA= "http://sdk-config.example:28077";
	/** 第一次请求使用的toke */
	public static final String THIRD_QUERT_THIRD_DATA="queryThirdSdkParams";
	/** 第一次请求返回的toke */
	public static final String THIRD_QUERT_THIRD_DATA_RES = "queryThirdSdkParamsRes";
	/** 需要查询的第三发sdk名称 */
	public static final String THIRD_SDK_NMAE = "thirdSdkName";
	/** 需要查询的第三发sdk版本号 */
	public static final String THIRD_SDK_VERSION = "thirdSdkVer";
	/** 需要查询的第三方sdk对应的参数 */
	public static final String THIRD_SDK_PARAMS = "params";
}
