/*
 * Turns the SDK payment result into exactly one success, failure or cancel message on the handler.
 * onResult fetches the result map through getResultMap and branches on its returnCode string. For
 * code 0 with errMsg "success", it verifies an RSA signature over the remaining map entries with
 * the SDK public key before reporting success. Codes 30002 and 30000 become timeout and cancel,
 * and every other code is a failure. getGameSign does nothing here and returns null.
 */
package com.brimeza.huawei.callback;

import android.os.Handler;

import com.brimeza.huawei.HuaweiParam;
import com.brimeza.huawei.HuaweiTool;
import com.brimeza.huawei.RSAUtil;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 接受华为游戏充值的返回结果
 * <p>Title: TaPay</p>
 * <p>Description: 充值结果回调类，处理 充值的结果回调</p>
 */
public class HuaweiPayCallback implements InvocationHandler {	
	//回调的handler，接受异步通知
	private Handler callback=null;
	//支付结果常量，表示支付结果
	private static final String HUAWEI_RETURN_CODE = "returnCode";
	//接收支付结果的handler
	public HuaweiPayCallback(Handler callback){
		this.callback=callback;
	}
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		//支付结果通知接口执行onResult 方法获取回调结果，并进行后续操作
		if("onResult".equals(method.getName())){
			//获取支付返回结果
			Class resultClass=ReflectUtil.RefClass("com.huawei.gameservice.sdk.model.PayResult");
			Object result=args[0];
			if(result!=null){
				LogUtil.i("\u8fdb\u5165\u652f\u4ed8\u56de\u8c03...");
				//封装支付结果
				Map<String,String> resultMap=(Map<String, String>) ReflectUtil.invokeObjectMethod(resultClass, result, "getResultMap", new Class[0],
						new Object[0],null);
				LogUtil.i("\u652f\u4ed8\u56de\u8c03\u7684\u53c2\u6570\u4e3a"+resultMap.toString());    
			    String returnCode = resultMap.get(HUAWEI_RETURN_CODE);
			    // Codes are compared as strings, so only the exact text "0" takes this branch.
			    if ("0".equals(returnCode)) {
			        String errMsg = resultMap.get(HuaweiParam.ERR_MESSAGE);
			        // A returnCode of 0 with any errMsg other than "success" is still reported as
			        // a failure.
			        if ("success".equals(errMsg)) {
			        	// The marker decides whether returnCode stays in the signed data. With
			        	// "yes", only the marker is removed and returnCode is verified. Otherwise
			        	// both are dropped; for example, {returnCode=0, errMsg=success, sign=S,
			        	// amount=1} is verified over {errMsg, amount}.
			        	if(resultMap.containsKey("isCheckReturnCode")&&"yes".equals(resultMap.get("isCheckReturnCode"))){
			        		resultMap.remove("isCheckReturnCode");
			        	}else{
			                resultMap.remove("isCheckReturnCode");
			                //如果当前参数没有对returnCode进行校验，则需要从RSA_PUBLIC和sign加密的原数据中去除returnCode
			                resultMap.remove(HUAWEI_RETURN_CODE);
			            }
			            // The signature is removed before the data is built, because it cannot
			            // cover itself; this removal changes resultMap itself.
			            String sign = resultMap.remove(HuaweiParam.SIGN);//获取签名值
			            if(RSAUtil.doCheck(//对返回的参数进行验证
			            		HuaweiTool.getSignData(resultMap), sign, HuaweiParam.HUAWEI_SDK_PUBLIC_KEY)){
			            	//验证到的参数和sign的签名值一致
			            	PayUtils.sendPaySuccessMessage(callback, "Payment successful.");
			            	LogUtil.i("Payment successful.");
			            }else{
			            	//参数和签名不一致
			            	PayUtils.sendPayFailMessage(callback, "Payment successful, but signature verification failed.");
			            	LogUtil.i("Payment successful, but signature verification failed.");
			            }
			        }else{
			        	//支付失败
			        	LogUtil.i("\u652f\u4ed8\u5931\u8d25"+resultMap.toString());
			            PayUtils.sendPayFailMessage(callback, "pay verification failed");
			        }
			    } else if ("30002".equals(resultMap.get(HUAWEI_RETURN_CODE))) {
			        //超时
			        PayUtils.sendPayFailMessage(callback, "Payment has timed out");
			        LogUtil.i("Payment has timed out");
			    } else if ("30000".equals(resultMap.get(HUAWEI_RETURN_CODE))) {
			        //取消
			        PayUtils.sendPayCancelMessage(callback, "Payment has cancel");
			        LogUtil.i("Payment has cancel");
			    } else {
			        //其他返回码，支付失败
			        PayUtils.sendPayFailMessage(callback, "Payment failed, returnCode " + returnCode);
			        LogUtil.i("Payment failed, returnCode " + returnCode);
			    }
			}	
			else{
				LogUtil.i("\u652f\u4ed8\u56de\u8c03\u7ed3\u679c\u4e3a\u7a7a...");
				// A null result is always reported as a failure rather than being ignored.
				PayUtils.sendPayFailMessage(callback,"\u652f\u4ed8\u5931\u8d25");
			}
		}else if("getGameSign".equals(method.getName())){
		}
		// Every path returns null, including getGameSign, whose branch is empty.
		return null;
	}
}
