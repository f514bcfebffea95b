/*
 * Connects the game to the 4399 single-player operate-center SDK behind the IPayThird interface,
 * reaching every SDK class and method by reflection on class-name strings. start must run before
 * pay and onDestroy: it loads SingleOperateCenterClass and keeps the SDK singleton in
 * mOpeCenterObject, and both later calls use them. start configures the SDK from the activity's
 * screen type, game key and app name, then calls init with a recharge-listener proxy backed by
 * PayCallback4399. pay installs a fresh proxy for its own handler on the singleton and calls
 * recharge, and results reach the caller's Handler as messages.
 */
package com.brimeza.m4399;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.m4399.callback.PayCallback4399;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class Pay4399 implements IPayThird {
	/**
	 * Until start sets this field, pay's getDeclaredField call on it throws NullPointerException,
	 * which pay's catch turns into a fail message.
	 */
	Class<?> SingleOperateCenterClass = null;
	Class<?> OperateCenterConfigClass = null;
	Object mOpeCenterObject = null;

	private Handler payHandler = null;
	private static final String PAY_TYPE = "4399";
	private static final String PAY_VERSION = "1.3.7";

	@Override
	public void start(Activity activity, Handler handler) {
		// Exceptions here are only printed, so the handler gets no message. Fields assigned before
		// the failing step keep their values and the rest stay null.
		try {
			// These values feed setOrientation and setGameKey on the config builder.
			// setDebugEnabled is fixed to false and setSupportExcess to true, and build runs after
			// all the setters and before init.
			int orientation = Util4399.getScreenType(activity);
			String gameKey = Util4399.getGameKey(activity);

			// 配置类名
			SingleOperateCenterClass = ReflectUtil
					.RefClass("cn.m4399.operate.SingleOperateCenter");
			OperateCenterConfigClass = ReflectUtil
					.RefClass("cn.m4399.operate.OperateCenterConfig");
			// The $ form is the binary name of the nested Builder class, which is the form
			// Class.forName expects for nested classes.
			Class<?> builderClass = ReflectUtil
					.RefClass("cn.m4399.operate.OperateCenterConfig$Builder");
			
			// 获取 SingleOperateCenter 单例
			mOpeCenterObject = ReflectUtil.invokeStaticMethod(SingleOperateCenterClass,
					"getInstance", new Class[]{}, new Object[]{}, null);
			
			// 创建 OperateCenterConfig.Builder
			Object oOperateCenterConfig_Builder = ReflectUtil.newInstance(builderClass, 
					new Class[]{Context.class}, new Object[]{activity});
			
			//setDebugEnabled
			ReflectUtil.invokeObjectMethod(builderClass,
					oOperateCenterConfig_Builder, "setDebugEnabled", 
					new Class[] { boolean.class }, new Object[] { false }, null);
			//setOrientation
			ReflectUtil.invokeObjectMethod(builderClass, 
					oOperateCenterConfig_Builder, "setOrientation", 
					new Class[] { int.class }, new Object[] { orientation }, null);
			//setSupportExcess
			ReflectUtil.invokeObjectMethod(builderClass, 
					oOperateCenterConfig_Builder, "setSupportExcess", 
					new Class[] { boolean.class }, new Object[] { true }, null);
			//setGameKey
			ReflectUtil.invokeObjectMethod(builderClass, 
					oOperateCenterConfig_Builder, "setGameKey", 
					new Class[] { String.class }, new Object[] { gameKey }, null);
			//setGameName
			ReflectUtil.invokeObjectMethod(builderClass, 
					oOperateCenterConfig_Builder, "setGameName", 
					new Class[] { String.class }, new Object[] {ThirdTool.getAppName(activity)}, null);
			//build()
			ReflectUtil.invokeObjectMethod(builderClass, 
					oOperateCenterConfig_Builder, "build", 
					new Class[]{}, new Object[]{}, null);
			
			// 获取接口RechargeListener的class字节码
			Class<?> InterfaceRechargeListenerClass = ReflectUtil
					.RefClass("cn.m4399.operate.SingleOperateCenter$SingleRechargeListener");
			// 生RechargeListener动态代理对象
			Object RechargeListener4399Proxy = Proxy.newProxyInstance(activity.getClassLoader(), 
					new Class[] { InterfaceRechargeListenerClass },
					new PayCallback4399(handler));

			//init 初始化方法 
			ReflectUtil.invokeObjectMethod(SingleOperateCenterClass,
					mOpeCenterObject, "init", new Class[]{Activity.class, InterfaceRechargeListenerClass},
					new Object[]{activity, RechargeListener4399Proxy}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onAttachedToWindow() {
	}

	// 程序退出方法
	@Override
	public void exit(Activity activity, Handler handler) {
		// Reports success at once through PayUtils.sendPaySuccessMessage, and exit makes no SDK
		// call.
		PayUtils.sendPaySuccessMessage(handler, "4399执行退出接口...");
	}

	// 支付接口
	@Override
	public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
		// A new proxy is built on each call, so it wraps this call's handler rather than the one
		// given to start. recharge then gets the activity, ThirdTool.castPriceToInt's result as a
		// decimal string, and info.produceName.
		try {
			// 获取接口RechargeListener的class字节码
			Class<?> InterfaceRechargeListenerClass = ReflectUtil
					.RefClass("cn.m4399.operate.SingleOperateCenter$SingleRechargeListener");

			// 生RechargeListener动态代理对象
			Object RechargeListener4399Proxy = Proxy.newProxyInstance(activity.getClassLoader(),
					new Class[] { InterfaceRechargeListenerClass },
					new PayCallback4399(handler));

			// 通过反射把支付结果回调代理设置到 SingleOperateCenter.A.am
			Class<?> rechargeControlClass = Class.forName("cn.m4399.operate.control.b.a");
			// Field A is read from the singleton, and the proxy is written into field am of the
			// object it holds. A class lacking either name throws NoSuchFieldException, which ends
			// in the fail message.
			Field rechargeControlField = SingleOperateCenterClass.getDeclaredField("A");
	        // Lets get and set reach the field even when it is not public; otherwise a private
	        // field raises IllegalAccessException.
	        rechargeControlField.setAccessible(true);
	        
	        // mOpeCenterObject is the target, so this reads that instance's value; a null target
	        // would throw for a non-static field.
	        Object rechargeControl = rechargeControlField.get(mOpeCenterObject);
	        
	        Field rechargeListenerField = rechargeControlClass.getDeclaredField("am");
	        rechargeListenerField.setAccessible(true);
	        rechargeListenerField.set(rechargeControl, RechargeListener4399Proxy);
			
			// recharge
			// 调起充值
			ReflectUtil.invokeObjectMethod(SingleOperateCenterClass,
					mOpeCenterObject, "recharge", 
					// 参数列表
					new Class[] { Context.class, String.class, String.class },
					// 参数值列表
					new Object[] { activity,
							String.valueOf(ThirdTool
									.castPriceToInt(info.price)),
							info.produceName }, null);
		} catch (Exception e) {
			// On failure the caller gets a failed pay result.
			e.printStackTrace();
			PayUtils.sendPayFailMessage(handler, "4399支付失败...");
		}
	}

	// 调用 SingleOperateCenter 实例的 destroy()
	@Override
	public void onDestroy(Activity activity) {
		try {
			// If start never ran, both the class and the target are null here, and anything
			// ReflectUtil then throws is only printed.
			ReflectUtil.invokeObjectMethod(SingleOperateCenterClass,
					mOpeCenterObject, "destroy", new Class<?>[0],
					new Object[] {}, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	
	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		
	}

	@Override
	public void onResume(Activity activity) {
		
	}

	@Override
	public void onStart(Activity activity) {
		
	}

	@Override
	public void onRetart(Activity activity) {
		
	}

	/**
	 * 获取第三方支付SDK的类型
	 * @return
	 */
	@Override
	public String getPayType() {
		return PAY_TYPE;
	}

	/**
	 * 获取第三方支付SDK的版本号
	 * @return
	 */
	@Override
	public String getPayVersion() {
		return PAY_VERSION;
	}
	
	/**
	 * 判断是否已经接入该第三方支付SDK
	 * @return
	 */
	@Override
	public boolean isInit() {
		// Uses only a class name and not mOpeCenterObject, so the answer does not depend on start
		// having run.
		return PayUtils.hasAddThirdSdk("cn.m4399.operate.SingleOperateCenter");
	}

	@Override
	public boolean init(Context context, Handler handler) {
		// Always returns true with no side effects, because all SDK setup for 4399 is done in
		// start.
		return true;
	}
	
	// 数据初始化
	@Override
	public void initData(Context context){

	}



}
