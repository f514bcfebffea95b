/*
 * Turns a payment SDK's result callback into Handler messages, acting as the InvocationHandler
 * behind a dynamic proxy. Only calls to a method named onResult are acted on. Their first argument
 * is read by reflection for a message and a status code, and the status decides whether a success,
 * fail or cancel message is posted through the Handler given to the constructor.
 */
package com.brimeza.coolpad.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

//coolpad代理类
public class CoolPadCallback implements InvocationHandler{
	
	private Handler mHandler = null;
	
	public CoolPadCallback(Handler handler) {
		mHandler = handler;
	}
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)throws Throwable {
	      if("onResult".equals(method.getName())) {
	       // Only args[0] is read; a null result posts nothing.
	       Object param = args[0];
	        if(null != param) {
	         //利用反射取出SDK支付回来的数据信息
	        	Class resultClass = ReflectUtil.RefClass("com.yulong.paysdk.beens.CoolPayResult");
	         // Both getters are called reflectively on the SDK result object, and the status is
	         // unboxed from the returned Integer.
	         String msg = (String)ReflectUtil.invokeObjectMethod(resultClass, param, "getResult", new Class[]{}, new Object[]{}, null);
	         int resultStatus = (Integer)ReflectUtil.invokeObjectMethod(resultClass, param, "getResultStatus", new Class[]{}, new Object[]{}, null);
	         // Status 0 posts success, -1 failure and -2 cancel; any other status is neither
	         // logged nor posted.
	         if(0 ==  resultStatus) {
	          LogUtil.i("coolpad sdk pay success，info：" + msg);
	          PayUtils.sendPaySuccessMessage(mHandler, msg);	 
	         } else if(-1 == resultStatus) {
	          LogUtil.i("coolpad sdk pay fail，info：" + msg);	
	          PayUtils.sendPayFailMessage(mHandler, msg);	 
	         } else if(-2 == resultStatus){
	          LogUtil.i("coolpad sdk pay cancel，info：" + msg);	
	          PayUtils.sendPayCancelMessage(mHandler, msg);	 
	         }
	        }
	       }
	      // Every intercepted call returns null, which fits void callbacks such as onResult.
	      return null;
	}
}
