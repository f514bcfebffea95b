/*
 * Drives an offline game SDK purely through reflection. init hands the manifest app id and key to
 * MzGameCenterPlatform.init. pay fills a Bundle whose keys are read from MzPayParams and calls
 * singlePay with a proxy listener. exit reports success at once. Payment results flow from the SDK
 * into PayMeiZuCallback and from there to the Handler, while reflective failures reach the Handler
 * through PayUtils. start and the lifecycle hooks do nothing.
 */
package com.brimeza.meizu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.meizu.callback.PayMeiZuCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * 魅族单机sdk,只通过反射调用。订单放在Bundle里,键取自sdk的MzPayParams
 */
public class PayMeiZu implements IPayThird {

    private static final String PAY_TYPE = "meizu";
    private static final String PAY_VERSION = "1";
    private static final String MZ_SDK = "com.meizu.gamesdk.offline.core.MzGameCenterPlatform";
    /**
     * Public because PayMeiZuCallback reads the order id key from the same class when a payment
     * succeeds.
     */
    public static final String MZ_PAY_PARAMS = "com.meizu.gamesdk.model.model.MzPayParams";

    @Override
    public String getPayType() {
        return PAY_TYPE;
    }

    @Override
    public String getPayVersion() {
        return PAY_VERSION;
    }

    @Override
    public boolean init(Context context, Handler handler) {
        String appId = MeiZuUtil.getMeiZuAppId(context);
        String appKey = MeiZuUtil.getMeiZuAppKey(context);
        LogUtil.i("魅族appid" + appId + " appKey" + appKey);
        try {
            // Returns true as soon as the static call returns, and false when any lookup fails or
            // the SDK throws.
            ReflectUtil.invokeStaticMethod(MZ_SDK, "init", null, new Class[]{Context.class, String.class, String.class}, context, appId, appKey);
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            return false;
        }
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean isInit() {
        // Checks only that the platform class loads, not that init has run.
        return PayUtils.hasAddThirdSdk(MZ_SDK);
    }

    @Override
    public void start(Activity activity, Handler handler) {

    }

    @Override
    public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
        // A null info throws inside this try and ends up as a failure message.
        try {
            Bundle payInfo = new Bundle();
            // Each key is read from a static String field of MzPayParams, so the Bundle uses the
            // SDK's own key names.
            payInfo.putString((String) ReflectUtil.getStaticField(MZ_PAY_PARAMS, "ORDER_KEY_ORDER_ID", null), info.orderId);
            // The price string goes in unchanged, with none of the castPriceToInt conversion that
            // some other channels apply.
            payInfo.putString((String) ReflectUtil.getStaticField(MZ_PAY_PARAMS, "ORDER_KEY_AMOUNT", null), info.price);
            payInfo.putString((String) ReflectUtil.getStaticField(MZ_PAY_PARAMS, "ORDER_KEY_PRODUCT_ID", null), info.payCode);
            payInfo.putString((String) ReflectUtil.getStaticField(MZ_PAY_PARAMS, "ORDER_KEY_PRODUCT_SUBJECT", null), info.produceName);
            payInfo.putString((String) ReflectUtil.getStaticField(MZ_PAY_PARAMS, "ORDER_KEY_PRODUCT_BODY", null), info.produceDesc);
            payInfo.putString((String) ReflectUtil.getStaticField(MZ_PAY_PARAMS, "ORDER_KEY_CP_INFO", null), info.cpParam);

            Class<?> PayListenerClass = ReflectUtil.RefClass("com.meizu.gamesdk.model.callback.MzPayListener");
            // The listener proxy forwards onPayResult to PayMeiZuCallback, which sends the result
            // to the same Handler.
            Object proxy = Proxy.newProxyInstance(activity.getClassLoader(), new Class[]{PayListenerClass}, new PayMeiZuCallback(handler));
            ReflectUtil.invokeStaticMethod(MZ_SDK, "singlePay", null, new Class[]{Activity.class, Bundle.class, PayListenerClass}, activity, payInfo, proxy);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            // Reached on any reflective failure, a failing cast, or an exception thrown
            // synchronously by singlePay.
            PayUtils.sendPayFailMessage(handler, "魅族支付失败...");
        }
    }

    @Override
    public void exit(Activity activity, Handler handler) {
        // 单机sdk没有退出接口,直接回调成功
        PayUtils.sendPaySuccessMessage(handler, "魅族执行退出回调...");
    }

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
