/*
 * Adapts SDK callback calls, which arrive through a dynamic proxy, into the two-method
 * HuaweiEventhHandler. invoke dispatches on the method name. For onResult it reads rtnCode from
 * the result object by reflection and routes to onFail or onSuccess. For getGameSign it returns a
 * signature of appId+cpId+ts, but only when the type given to the constructor is 1.
 */
package com.brimeza.huawei.callback;

import com.brimeza.huawei.HuaweiTool;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 获取结果回调实现类
 *
 */
public class HuaweiCallBack implements InvocationHandler {

	private HuaweiEventhHandler eventHandle;
	/**
	 * Selects whether getGameSign produces a signature; only the value 1 does, and every other
	 * value makes it return null.
	 */
	private int mType=0;


	public  HuaweiCallBack( HuaweiEventhHandler eventHandle , int type){
		this.eventHandle=eventHandle;
		this.mType=type;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		if("onResult".equals(method.getName())){
			 Object result=args[0];
			 Class resultClass= ReflectUtil.RefClass("com.huawei.gameservice.sdk.model.Result");
			 if(result!=null){
                 int rtnCode = (Integer)ReflectUtil.getField(resultClass, result, "rtnCode", null);

				 // Only exactly 0 counts as success; for example, rtnCode 0 goes to onSuccess,
				 // while 1 or -1 goes to onFail.
				 if(rtnCode != 0){
					 eventHandle.onFail(rtnCode,result);
				 }else {
					 eventHandle.onSuccess(rtnCode,result);
				 }

             }
		}else if("getGameSign".equals(method.getName())){//生成签名
			String appId = (String)args[0];
			String cpId = (String)args[1];
			String ts = (String)args[2];
			LogUtil.i("appid"+appId);
			LogUtil.i("cpId"+cpId);
			LogUtil.i("ts"+ts);
			if(this.mType==1){//根据类型生成签名
				return HuaweiTool.createGameSign(appId + cpId + ts);
			}
		}
		// Reached for every method other than getGameSign with type 1, so onResult and unknown
		// methods always return null.
		return null;
	}

	public static interface HuaweiEventhHandler{
		public void onSuccess(int rtnCode, Object result);
		public void onFail(int rtnCode, Object result);

	}
}
