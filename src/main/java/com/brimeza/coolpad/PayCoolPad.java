/*
 * Reaches the payment SDK only by reflection. init creates a CoolpayApi instance through the
 * static createCoolpay and keeps it. pay builds a PayInfo and calls startPay on that instance,
 * with a Proxy for IPayResult that CoolPadCallback handles. start does nothing, so init is the
 * call that must come before pay.
 */
package com.brimeza.coolpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.coolpad.callback.CoolPadCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.StringsUtil;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * 酷派支付,通过反射调用com.yulong.paysdk
 */
public class PayCoolPad implements IPayThird {
	/**
	 * 支付渠道类型
	 */
	private static final String PAY_TYPE = "coolpad";
	private static final String PAY_VERSION = "1";

	/**
	 * Set by init. It stays null if init was skipped, found no appid or failed, and pay then
	 * returns early.
	 */
	private Class<?> CoolpayApiClass = null;
	private Object CoolpayApiObject = null;

	@Override
	public String getPayType() {
		return PAY_TYPE;
	}

	@Override
	public String getPayVersion() {
		return PAY_VERSION;
	}

	@Override
	public void initData(Context context) {

	}

	@Override
	public boolean isInit() {
		return PayUtils.hasAddThirdSdk("com.yulong.paysdk.api.CoolpayApi");
	}

	@Override
	public boolean init(Context context, Handler handler) {
		String appId = CoolPadUtil.getCoolPadAppId(context);
		// An empty appid stops init before any reflection, returning false and leaving
		// CoolpayApiObject null.
		if (StringsUtil.isStringEmpty(appId)) {
			LogUtil.i("获取到的酷派appid为空");
			return false;
		}
		try {
			CoolpayApiClass = ReflectUtil.RefClass("com.yulong.paysdk.api.CoolpayApi");
			CoolpayApiObject = ReflectUtil.invokeStaticMethod(CoolpayApiClass, "createCoolpay",
					new Class[] { Context.class, String.class }, new Object[] { context, appId }, null);
			return true;
		} catch (Exception e) {
			LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
			return false;
		}
	}

	@Override
	public void start(Activity activity, Handler handler) {

	}

	@Override
	public void exit(Activity activity, Handler handler) {
		// 酷派sdk没有退出接口
		PayUtils.sendPaySuccessMessage(handler, "酷派执行退出接口...");
	}

	@Override
	public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
		if (info == null) {
			LogUtil.i("计费信息为空...");
			return;
		}
		// Both early returns only log, so the handler gets no message for a null info or a missing
		// CoolpayApi instance.
		if (CoolpayApiObject == null) {
			LogUtil.i("CoolpayApi 反射出错...");
			return;
		}
		try {
			Class<?> PayInfoClass = ReflectUtil.RefClass("com.yulong.paysdk.beens.PayInfo");
			Object PayInfoObject = ReflectUtil.newInstance(PayInfoClass);
			// The app ID and key are read again from meta-data on every pay instead of being kept
			// from init.
			ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setAppId", new Class[] { String.class }, new Object[] { CoolPadUtil.getCoolPadAppId(activity) }, null);
			ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setPayKey", new Class[] { String.class }, new Object[] { CoolPadUtil.getCoolPadAppKey(activity) }, null);
			ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setName", new Class[] { String.class }, new Object[] { info.produceName }, null);
			// The price string becomes an int via ThirdTool.castPriceToInt, and the quantity is
			// fixed at 1.
			ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setPrice", new Class[] { int.class }, new Object[] { ThirdTool.castPriceToInt(info.price) }, null);
			ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setQuantity", new Class[] { int.class }, new Object[] { 1 }, null);
			ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setCpOrder", new Class[] { String.class }, new Object[] { info.orderId }, null);

			Class<?> IPayResultClass = ReflectUtil.RefClass("com.yulong.paysdk.payinterface.IPayResult");
			Object payResultProxy = Proxy.newProxyInstance(activity.getClassLoader(),
					new Class[] { IPayResultClass }, new CoolPadCallback(handler));
			ReflectUtil.invokeObjectMethod(CoolpayApiClass, CoolpayApiObject, "startPay",
					new Class[] { Activity.class, PayInfoClass, IPayResultClass },
					new Object[] { activity, PayInfoObject, payResultProxy }, null);
		} catch (Exception e) {
			// A failure while building the order or calling startPay sends one fail message;
			// otherwise SDK results reach the handler through CoolPadCallback.
			LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
			PayUtils.sendPayFailMessage(handler, "酷派支付失败...");
		}
	}

	/**
	 * The lifecycle, window and intent hooks from here on are empty.
	 */
	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onRetart(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onAttachedToWindow() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}
}
