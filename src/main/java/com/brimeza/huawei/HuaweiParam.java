/*
 * Holds the settings for a payment SDK flow as static fields. The mutable fields carry app, pay
 * and key values that are filled in at run time; HuaweiTool.parseHuaweiData assigns the two key
 * fields from a server response. The final strings are the JSON names, map keys and metadata names
 * used by HuaweiTool when it parses responses and builds the maps to be signed and sent. Nothing
 * is synchronized, so readers see whatever was last assigned.
 */
package com.brimeza.huawei;

/**
 * 华为支付所需参数
 */
public class HuaweiParam {
	
	/**
	 * Empty until assigned; getPayInfo and getSignParam put it in as applicationID, so an
	 * unassigned value goes out as an empty string.
	 */
	public static String HUAWEI_SDK_APP_ID = "";

	/**
	 * Sent as userID by getPayInfo and getSignParam.
	 */
	public static String HUAWEI_SDK_PAY_ID = "";

	/**
	 * 2 is landscape, matching the fallback in getHuaweiScreenOrient.
	 */
	public static int HUAWEI_SDK_SCREEN_ORIENT = 2; // 默认横屏

	/**
	 * Assigned by parseHuaweiData from the server entry named BUYO_KEY, and used by createGameSign
	 * as the signing key.
	 */
	public static String HUAWEI_SDK_BUPY_KEY = "";
	
	/** 华为客户生成公钥 */
	public static String HUAWEI_SDK_PUBLIC_KEY = "";
	
	/**用户名称，具体需游戏确定 */
	public static String HUAWEI_SDK_USER_NAME = "Sample Studio";

	/** 华为sdk充值成功返回码 */
	public static final int HUWEI_SDK_SUCCESS = 0;
	
	/**
	 * Serves both as the JSON name read in parseHuaweiData and as the value getBuyoKey returns.
	 */
	public static final String BUYO_KEY = "huawei_buyo" ;
	
	public static final String HUAWEI_PAYINFO = "huawei_payInfo" ;

	/** 华为客户支付私钥 */
	public static String HUAWI_SDK_PRIVATE_KEY = "";
	
	public static final String AMOUNT = "amount";
	
	public static final String PRODUCT_NAME = "productName";
	
	public static final String PRODUCT_DESC = "productDesc";
	
	public static final String USER_NAME ="userName";
	
	public static final String APPLICATION_ID = "applicationID";
	
	public static final String USER_ID = "userID";
	
	/**
	 * Same string as PAY_SIGN; getSignData(Map) leaves out the entry under this key.
	 */
	public static final String SIGN = "sign";
	
	public static final String REQUEST_ID = "requestId";
	
	public static final String NOTIFY_URL = "notifyUrl";
	
	public static final String URL_VER = "urlver";
	
	public static final String RETURN_CODE = "returnCode";
	
	public static final String ERR_MESSAGE = "errMsg";
	
	public static final String SERVICE_CATALOG = "serviceCatalog"; //订单标题 X6
	
	public static final String EXT_RESERVED = "extReserved"; //扩展信息
	
	/**
	 * Sent under the "signType" key by getPayInfo.
	 */
	public static final String SIGN_TYPE = "RSA256"; //加密方式
	
	/**
	 * Its value is 2 for landscape or 1 otherwise, set in getPayInfo.
	 */
	public static final String SCREENT_ORIENT = "screentOrient"; //屏幕方向
	
	public static final String SHOW_LOG = "showLog"; //是否日志输出
	
	public static final String SDK_CHANNEL = "sdkChannel";
	
	public static final String PAY_SIGN = "sign";
	
	/**请在此放上用户公钥,华为SDK登录服务签名要用*/
	public static final String LOGIN_RSA_PUBLIC = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmKLBMs2vXosqSR2rojMzioTRVt8oc1ox2uKjyZt6bHUK0u+OpantyFYwF3w1d0U3mCF6rGUnEADzXiX/2/RgLQDEXRD22er31ep3yevtL/r0qcO8GMDzy3RJexdLB6z20voNM551yhKhB18qyFesiPhcPKBQM5dnAOdZLSaLYHzQkQKANy9fYFJlLDo11I3AxefCBuoG+g7ilti5qgpbkm6rK2lLGWOeJMrF+Hu+cxd9H2y3cXWXxkwWM1OZZTgTq3Frlsv1fgkrByJotDpRe8SwkiVuRycR0AHsFfIsuZCFwZML16EGnHqm2jLJXMKIBgkZTzL8Z+201RmOheV4AQIDAQAB";
	
	/**
	 * Metadata name looked up by getRsaPublic.
	 */
	public static final String PAY_RSA_PUBLIC = "huawei_rsa_public" ;
	
	/**
	 * JSON name under which parseHuaweiData reads HUAWI_SDK_PRIVATE_KEY.
	 */
	public static final String PRIVATE_KEY = "huawei_private";
}
