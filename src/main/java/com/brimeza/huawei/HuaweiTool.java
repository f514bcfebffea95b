/*
 * Supports a payment SDK flow. It reads settings from application metadata, copies keys from
 * server responses into HuaweiParam's static fields, and builds the parameter maps to be signed
 * and sent. Signing and verification run either locally through RSAUtil or by reflection into SDK
 * classes loaded through the activity's class loader. createGameSign reads its key from
 * HuaweiParam, so parseHuaweiData must have stored it first. Failures mostly come back as null,
 * false or an empty map rather than exceptions.
 */
package com.brimeza.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.info.ThirdPayInfo;
import com.util.Config;
import com.util.LogUtil;
import com.util.StringsUtil;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiTool {

	private static final String GET_HUAWEI_APP_ID = "huawei_appid";
	private static final String GET_HUAWEI_PAY_ID = "huawei_payid";
	private static final String GET_HUAWEI_PUBLIC_KEY = "huawei_public_key";
	/**
	 * Metadata name used exactly as spelled here.
	 */
	private static final String GET_HUAWEI_SCREEN_ORIENT = "hauwei_screen_orint";
	private static final String GET_HUAWEI_COMPANY_NAME = "huawei_company_name";

	/**
	 * 创建支付签名
	 * 
	 * @param orderInfo
	 */
	public static String createGameSign(String orderInfo) {
		// Any failure, from encoding to an unusable key, is printed and yields null, so callers
		// must check for null.
		String sign = null;
		try {
			sign = RSAUtil.sha256WithRsa(orderInfo.getBytes(Config.DEFAULT_CHARSET),
					HuaweiParam.HUAWEI_SDK_BUPY_KEY);
		} catch (Exception e) {
			sign = null;
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * 检查验签
	 * @param content 待验签的字符串
	 * @param sign 验证的签名
	 * @return
	 */
	public static boolean checkSign(String content, String sign) {
		// Exceptions are swallowed, so a malformed key or signature reads as false, the same as a
		// mismatch.
		boolean result = false;
		try {
			result = RSAUtil
					.verify(content.getBytes(Config.DEFAULT_CHARSET), HuaweiParam.LOGIN_RSA_PUBLIC,
							sign);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String getBuyoKey() {
		return HuaweiParam.BUYO_KEY ;
	}

	/**
	 * 获取华为分配的APP id
	 * @param context
	 * @return 成功返回appId
	 */
	public static String getHuaweiAppId(Context context) {
		// With a context, the metadata value is returned, with "" passed as the default; without
		// one, a fixed placeholder is returned.
		if (context != null) {
			return ThirdTool.getMetaDataFromApplication(context,
					GET_HUAWEI_APP_ID, "");
		} else {
			return "YOUR_HUAWEI_APP_ID" ;
		}

	}

	/**
	 * 获取华为分配的支付ID
	 * @param context
	 * @return 成功返回支付ID
	 */
	public static String getHuaweiPayId(Context context) {
		if (context != null) {
			return ThirdTool.getMetaDataFromApplication(context,
					GET_HUAWEI_PAY_ID, "");
		} else {
			return "YOUR_HUAWEI_PAY_ID" ;
		}

	}
	
	/**
	 * 获取公司名称
	 * @param context
	 * @return
	 */
	public static String getHuaweiCompanyName(Context context) {
		if (context != null) {
			return ThirdTool.getMetaDataFromApplication(context,
					GET_HUAWEI_COMPANY_NAME, "");
		} else {
			return "Sample Studio" ;
		}
		
	}

	/**
	 * 获取华为分配的公钥
	 * @param context
	 * @return 成功返回公钥
	 */
	public static String getHuaweiPublicKey(Context context) {
		if (context != null) {
			return ThirdTool.getMetaDataFromApplication(context,
					GET_HUAWEI_PUBLIC_KEY, "");
		} else {
			// Fallback key literal used only when no context is given.
			return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgS4RLtoEkRyftw2O/CqYeATBu/Cukhnwnw7SRgBhJUYQBssEuX630FGRu68vYly8CVC/C1+yYibQ4hHNScRKY1Sm/XmKwTxZlp/DPeFnTnTwfJPE9sdYQjapEpNBNa0NGhWFjl0LaMUd9ZiqHsSvRg6UK8tRcfQVbIuOzmyjMricIrmbO2stVGQfPB7PqI/VAeTcU0qrx/SDsGn9w9QaADes0kFQALBLPNvbdAXw0eVOia/r5YilJDDmy0LBv9xzNHmYR3wG1s3b01MHOcgDJn3xAL97oBcw/0A4MTPFHt4Sl6V5pX8L3NTZXNtP03Rssbr/WPMBUcCk8cfGWZSU5wIDAQAB" ;
		}

	}

	/**
	 * 获取华为计费屏幕的方向
	 * @param context
	 * @return 1 竖屏 2 横屏
	 */
	public static int getHuaweiScreenOrient(Context context) {
		if (context != null) {
			// The metadata default is "1" (portrait), while the no-context fallback is 2
			// (landscape); Integer.valueOf throws NumberFormatException on a non-numeric value.
			return Integer.valueOf(ThirdTool.getMetaDataFromApplication(context,
					GET_HUAWEI_SCREEN_ORIENT, "1"));
		} else {
			return 2;
		}

	}

	/**
	 * 获取计费所需信息
	 * @param activity
	 * @param order
	 * @param sign
	 * @return 返回计费所需信息
	 */
	public static Map<String, Object> getPayInfo(Activity activity,
			ThirdPayInfo order, String sign) {

		Map<String, Object> map = new HashMap<String, Object>();

		// Returns an empty map when order is null or sign has no value; otherwise activity must be
		// non-null, because its configuration is read.
		if (order != null && StringsUtil.isValue(sign)) {
			map.put(HuaweiParam.AMOUNT, order.price);
			map.put(HuaweiParam.PRODUCT_NAME, order.produceName);
			map.put(HuaweiParam.REQUEST_ID, order.orderId);
			map.put(HuaweiParam.PRODUCT_DESC, order.produceDesc);
			map.put(HuaweiParam.USER_NAME, HuaweiParam.HUAWEI_SDK_USER_NAME);
			map.put(HuaweiParam.APPLICATION_ID, HuaweiParam.HUAWEI_SDK_APP_ID);
			map.put(HuaweiParam.USER_ID, HuaweiParam.HUAWEI_SDK_PAY_ID);
			map.put(HuaweiParam.SIGN, sign);
			map.put(HuaweiParam.SERVICE_CATALOG, "X6"); //支付的标题 X6
			map.put(HuaweiParam.EXT_RESERVED, order.cpParam);
			map.put("signType", HuaweiParam.SIGN_TYPE);
			// Orientation comes from the activity's current configuration, not from
			// getHuaweiScreenOrient: landscape sends 2 and anything else sends 1.
			if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				map.put(HuaweiParam.SCREENT_ORIENT, 2);
			} else {
				map.put(HuaweiParam.SCREENT_ORIENT, 1);
			}

			map.put(HuaweiParam.SHOW_LOG, true);
			// The logged map includes the signature.
			LogUtil.i("加签名的计费信息" + map.toString());
		}

		return map;
	}
	
	public static String getRsaPublic(Context context){
		// The metadata is read with a null default, so a missing entry or a null context both give
		// null.
		return (null != context) ? ThirdTool.getMetaDataFromApplication(context, HuaweiParam.PAY_RSA_PUBLIC, null)
				: null ;
	}
	
	public static String RsaSign(Activity activity,String signData,String priKey)throws Exception{
		// The SDK class is resolved through the activity's class loader; any missing argument
		// returns null without a call.
		if(null != activity && StringsUtil.isValue(signData) && StringsUtil.isValue(priKey)){
			Object ret = ReflectUtil.invokeStaticMethod(activity.getClassLoader(), "com.android.huawei.pay.util.Rsa", "sign", 
					null, new Class[]{String.class,String.class}, new Object[]{signData,priKey});
			return (null != ret) ? (String)ret : null ;
		}
		
		return null ;
	}
	
	 public static boolean RsaCheckSign(Activity activity,String sign,String signData,String pubKey)throws Exception{
			if(null != activity && StringsUtil.isValue(sign) 
					&& StringsUtil.isValue(signData)
					&& StringsUtil.isValue(pubKey)){
				Object ret = ReflectUtil.invokeStaticMethod(activity.getClassLoader(), "com.android.huawei.pay.util.Rsa", "doCheck", 
						null, new Class[]{String.class,String.class,String.class}, new Object[]{sign,signData,pubKey});
				// A non-null reflective result is cast to Boolean, and null counts as false.
				return (null != ret) ? (Boolean)ret : false ;
		   }
			
			return false ;
		}
	
	/**
	 * 
	 * 组合待签名的计费参数
	 * @param order
	 * @return
	 */
	public static Map<String,String> getSignParam(ThirdPayInfo order){
		
		// Only these six fields are signed, with no sign entry; the HashMap has no order, so both
		// getSignData variants must arrange the keys themselves.
		Map<String,String> map = new HashMap<String, String>();

		if (order != null) {
			map.put(HuaweiParam.USER_ID, HuaweiParam.HUAWEI_SDK_PAY_ID);
			map.put(HuaweiParam.APPLICATION_ID,
					HuaweiParam.HUAWEI_SDK_APP_ID);
			map.put(HuaweiParam.AMOUNT, order.price);
			map.put(HuaweiParam.PRODUCT_NAME, order.produceName);
			map.put(HuaweiParam.PRODUCT_DESC, order.produceDesc);
			map.put(HuaweiParam.REQUEST_ID, order.orderId);
			LogUtil.i("签名的计费信息"+map.toString());
		}

		return map ;
	}
	
	/**
	 * 通过华为SDK获取待签名的字符串
	 * @param activity
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public static String getSignData(Activity activity,Map<String,String> map)throws Exception{
		
		if(null != map && null != activity){
			// Delegates building the string to the SDK's own helper, found through the activity's
			// class loader.
			Object ret = ReflectUtil.invokeStaticMethod(activity.getClassLoader(), "com.android.huawei.pay.util.HuaweiPayUtil", "getSignData", 
					null, new Class[]{Map.class}, new Object[]{map});
			return (null != ret) ? (String)ret : null ;
		}
		
		return null ;
	}
	
	
	/**
	 * 获取待签名的字符串
	 * @param param
	 * @return
	 */
	public static String getSignData(Map<String, String> param) {
		StringBuffer content = new StringBuffer();

		// Keys are sorted, the sign entry is skipped, null values are dropped, and pairs are
		// joined as key=value with '&'. For example, {productName=A, amount=1.00, sign=x} gives
		// "amount=1.00&productName=A".
		List<String> keys = new ArrayList<String>(param.keySet());
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			if (!HuaweiParam.SIGN.equals(key)) {
				String value = param.get(key);
				if (value != null) {
					content.append((i == 0 ? "" : "&") + key + "="
							+ value);
				}
			}
		}
		return content.toString();
	}


	/**
	 * 解析登录服务器返回的信息
	 * 
	 * @param response
	 *            服务器返回的信息
	 */
	public static void parseHuaweiData(String response) {
		if (StringsUtil.isValue(response)) {
			try {
				// Reads the nested result object named by Config.THIRD_QUERT_THIRD_DATA_RES.
				JSONObject json = new JSONObject(response);
				JSONObject queryThirdSdkParamsRes = json
						.optJSONObject(Config.THIRD_QUERT_THIRD_DATA_RES);
				int code = queryThirdSdkParamsRes.optInt("code");
				// Only a code equal to Config.REQUESET_SUCCESS_CODE overwrites the two stored
				// keys; any other code leaves earlier values in place.
				if (Config.REQUESET_SUCCESS_CODE == code) {
					// 有数据下行
					JSONObject params = queryThirdSdkParamsRes
							.optJSONObject(Config.THIRD_SDK_PARAMS);
					HuaweiParam.HUAWEI_SDK_BUPY_KEY = params.optString(HuaweiParam.BUYO_KEY);
					HuaweiParam.HUAWI_SDK_PRIVATE_KEY = params
							.optString(HuaweiParam.PRIVATE_KEY);
					// Logs only whether each key has a value, never the key itself.
					LogUtil.i("获取到的浮标秘钥" + StringsUtil.isValue(HuaweiParam.HUAWEI_SDK_BUPY_KEY));
					LogUtil.i("获取到的支付秘钥啊"
							+ StringsUtil.isValue(HuaweiParam.HUAWI_SDK_PRIVATE_KEY));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// 服务器没有返回消息
			LogUtil.e("服务器下发的信息为空...");
		}
	}
	
	/**
	 * 解析服务器返回的信息
	 * @param response
	 */
	public static String parsePayInfoData(String response) {
		// Returns the payInfo string from encryptThirdSdkRes.encrypt on success; returns null for
		// a null response, a non-success code or a JSON error.
		String resMsg = null;
		try {
			if (null != response) {
				JSONObject json = new JSONObject(response);
				JSONObject encryptThirdSdkRes = json
						.optJSONObject("encryptThirdSdkRes");
				// getInt throws JSONException when code is absent, and the catch below turns that
				// into a null result.
				int code = encryptThirdSdkRes.getInt("code");
				if (Config.REQUESET_SUCCESS_CODE == code) {
					JSONObject params = encryptThirdSdkRes
							.optJSONObject("encrypt");
					resMsg = params.optString(HuaweiParam.HUAWEI_PAYINFO);
				} else {
					LogUtil.e("code为0,服务器没有下行信息...");
				}
			} else { // 服务器未响应
				LogUtil.e("服务无响应... ");
			}
		} catch (JSONException e) {
			LogUtil.error(e.getMessage());
		}

		return resMsg;
	}
}
