/*
 * Drives the SDK start-up chain after initialization. When the init result arrives through the
 * proxy's onResult, a zero rtnCode starts login and then the update check, and a nonzero code
 * sends a failure message to the handler. Each follow-up call builds a fresh GameEventHandler
 * proxy and invokes GameServiceSDK by reflection. The activity and handler given to the
 * constructor are reused for both calls. login is static so that HuaweiLoginCallback can start it
 * again; reflection errors in both follow-ups are only logged, so they never reach the handler.
 */
package com.brimeza.huawei.callback;

import android.app.Activity;
import android.os.Handler;

import com.brimeza.huawei.HuaweiTool;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * <p>Title: TaPay</p>
 * <p>Description: 华为游戏初始化完成回调类 一般用于初始化完成后进行的操作</p>
 * handler类，返回接口调用结果 
 */
public class HuaweiInitCallback implements InvocationHandler {

	//接收回调的handler
	private Handler callback=null;
	
	//当前的activity
	private Activity mActivity = null;
	
	/**
	 * 初始化类
	 * @param activity	当前，上下文
	 * @param callback		回调handler
	 */
	public HuaweiInitCallback(Activity activity ,Handler callback){
		this.callback=callback;
		this.mActivity=activity;
	}	
	
	/**
	 * 华为登录方法，登录结果由HuaweiLoginCallback处理
	 * @param activity	当前Activity或者上下文
	 * @param callback	结果回调handler
	 */
	public static void login(final Activity activity,Handler callback){
		try {
			//加载登录所需要的callback
			Class<?> eventHandlerClass=Class.forName("com.huawei.gameservice.sdk.api.GameEventHandler");
			// Every GameEventHandler call on this proxy is routed to HuaweiLoginCallback, which
			// reports to the same handler.
			Object eventHandler=Proxy.newProxyInstance(activity.getClassLoader(), new Class[]{eventHandlerClass}, new HuaweiLoginCallback(activity,callback));
			// The parameter type array must match the SDK login signature exactly, or the lookup
			// throws and ends in the catch below.
			ReflectUtil.invokeStaticMethod("com.huawei.gameservice.sdk.GameServiceSDK", "login", null, new Class[]{Activity.class,eventHandlerClass,int.class}, activity, eventHandler,Integer.valueOf(1));
		} catch (Exception e) {
			// Logs the cause when one exists, because reflective invocation wraps the exception
			// thrown by the invoked method.
			LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
			LogUtil.e("\u767b\u5f55\u53cd\u5c04\u5931\u8d25...");
		}
	}
	
	//实现接口的invoke方法，并在该方法中处理初始化返回的结果相关操作
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable { 
		// onResult carries the init result; getGameSign is answered below, and any other method
		// returns null.
		if("onResult".equals(method.getName())){
			Object result = args[0];
			//获取反射
			Class<?> resultClass = ReflectUtil.RefClass("com.huawei.gameservice.sdk.api.Result");
			// A null result sends nothing to the handler, so the caller hears neither success nor
			// failure.
			if(result != null){
				//初始化结果回调
				int resultCode= (Integer)ReflectUtil.getField(resultClass, result, "rtnCode", Integer.valueOf(1));
				//初始化返回结果
				if(resultCode != 0){
					LogUtil.e("\u534e\u4e3asdk\u521d\u59cb\u5931\u8d25..."+resultCode);
					//初始化失败
					PayUtils.sendPayFailMessage(callback,"\u521d\u59cb\u5316\u5931\u8d25....");
				}else{
					//游戏初始化成功，进行登录操作
					login(mActivity,callback);
					//游戏初始化成功，进行检查更新操作
					updatae(mActivity);
				}
			}
		}else if("getGameSign".equals(method.getName())){
			// Signs appId, cpId and ts joined in argument order with no separator; for example,
			// "A","B","C" is signed as "ABC".
			return HuaweiTool.createGameSign((String)args[0]+(String)args[1]+(String)args[2]);
		}
		return null;
	}

	/**
	 * 华为游戏检查更新
	 * @param activity	当前，上下文
	 */
	public void updatae(final Activity activity) {
		try {
			Class<?> eventHandlerClass= Class.forName("com.huawei.gameservice.sdk.api.GameEventHandler");
			// Update results go to HuaweiUpdateCallback with the same handler, which only reports
			// nonzero codes.
			Object eventHandler=Proxy.newProxyInstance(activity.getClassLoader(), new Class<?> [] {
					eventHandlerClass}, new HuaweiUpdateCallback(callback));
			//执行检查更新操作
			ReflectUtil.invokeStaticMethod("com.huawei.gameservice.sdk.GameServiceSDK", "checkUpdate", null,
					new Class<?>[]{ Activity.class, eventHandlerClass},
					new Object[]{ activity, eventHandler});
		} catch (Exception e) {
			LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
			LogUtil.e("\u66f4\u65b0\u53cd\u5c04\u5931\u8d25...");
		}
	}
}
