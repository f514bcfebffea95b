/*
 * Adapts the UC game SDK and pay SDK to IPayThird through reflection and dynamic proxies. init
 * registers the environment with SDKCore and keeps SDKCoreClass. start resolves UCGameSdk, keeps
 * its default instance and the SDKCallbackListener type, installs two callbacks, then initialises
 * the SDK with the app id and key. exit and pay reuse those fields, so the call order is init,
 * then start, then pay or exit; calling them earlier leaves the fields null and the reflective
 * calls end in the catch blocks.
 */
package com.brimeza.uc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.uc.callback.UcCallback;
import com.brimeza.uc.callback.UcExitCallback;
import com.brimeza.uc.callback.UcSdkPayInitCallbackListener;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * UC支付
 */
public class PayUc implements IPayThird {
    /**
     * 支付渠道类型
     */
    private final static String PAY_TYPE = "uc";
    private final static String PAY_VERSION = "1";

    /**
     * Set by init; pay calls the static pay method on this class.
     */
    private Class<?> SDKCoreClass = null;
    /**
     * UCGameSdkClass, dafaultSdkObject and SdkCallbackClass are all filled in by start and read by
     * exit and pay.
     */
    private Class<?> UCGameSdkClass = null;
    private Object dafaultSdkObject = null;
    private Class<?> SdkCallbackClass = null;

    @Override
    public String getPayType() {
        return PAY_TYPE;
    }

    @Override
    public String getPayVersion() {
        return PAY_VERSION;
    }

    @Override
    public void initData(Context act) {

    }

    @Override
    public boolean isInit() {
        return PayUtils.hasAddThirdSdk("cn.uc.paysdk.SDKCore");
    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {

    }

    @Override
    public void onDestroy(Activity act) {
    }

    @Override
    public void onRetart(Activity act) {

    }

    @Override
    public void onResume(Activity act) {

    }

    @Override
    public void onPause(Activity act) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStop(Activity act) {

    }

    @Override
    public void onStart(Activity act) {

    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public boolean init(Context act, Handler handler) {
        boolean isInitState = true;

        try {
            SDKCoreClass = ReflectUtil.RefClass("cn.uc.paysdk.SDKCore");
            // registerEnvironment is looked up with an Application parameter, so the Context given
            // to init must be the Application object for the call to succeed.
            ReflectUtil.invokeStaticMethod(SDKCoreClass, "registerEnvironment", new Class[] { Application.class }, new Object[] { act }, null);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            isInitState = false;
        }

        return isInitState;
    }

    @Override
    public void start(Activity act, Handler handler) {
        Bundle bundle;
        try {
            UCGameSdkClass = ReflectUtil.RefClass("cn.uc.gamesdk.sa.UCGameSdk");
            // defaultSdk is static and is called with no target; the instance it returns is the
            // one setCallback, init and exit act on.
            dafaultSdkObject = ReflectUtil.invokeStaticMethod(UCGameSdkClass, "defaultSdk", new Class[] {}, new Object[] {}, null);
            SdkCallbackClass = ReflectUtil.RefClass("cn.uc.paysdk.face.commons.SDKCallbackListener");
            Object ucPayCallBack = Proxy.newProxyInstance(act.getClassLoader(),
                    new Class[] { SdkCallbackClass }, new UcSdkPayInitCallbackListener(handler));
            // Two callbacks are registered on the same instance under the int keys 1 and 0. Key 1
            // gets an SDKCallbackListener proxy backed by UcSdkPayInitCallbackListener, key 0 gets
            // a UCCallbackListener proxy backed by UcCallback, and both report to the same
            // handler.
            ReflectUtil.invokeObjectMethod(UCGameSdkClass, dafaultSdkObject, "setCallback", new Class[] { int.class, Object.class }, new Object[] { 1, ucPayCallBack }, null);

            Class<?> ucCallbackListenerClass = ReflectUtil.RefClass("cn.uc.gamesdk.sa.iface.open.UCCallbackListener");
            Object ucCallBack = Proxy.newProxyInstance(act.getClassLoader(),
                    new Class[] { ucCallbackListenerClass }, new UcCallback(handler));
            ReflectUtil.invokeObjectMethod(UCGameSdkClass, dafaultSdkObject, "setCallback", new Class[] { int.class, Object.class }, new Object[] { 0, ucCallBack }, null);

            bundle = new Bundle();
            // The app id and app key come from UcUtil. The SDK's init runs after both callbacks
            // are set, so anything init reports has a listener to receive it.
            bundle.putString("app_id", UcUtil.getUcAppID(act));
            bundle.putString("app_key", UcUtil.getUcAppKey(act));
            ReflectUtil.invokeObjectMethod(UCGameSdkClass, dafaultSdkObject, "init", new Class[] { Activity.class, Bundle.class }, new Object[] { act, bundle }, null);

        } catch (Exception e) {

            // Unlike pay, a failure here is only logged and the handler gets no message.
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }

    }

    @Override
    public void exit(Activity act, Handler handler) {
        try {
            Class<?> clazz = ReflectUtil.RefClass("cn.uc.gamesdk.sa.iface.open.UCCallbackListener");
            Object ucExitCallBack = Proxy.newProxyInstance(act.getClassLoader(),
                    new Class[] { clazz },
                    new UcExitCallback(handler));
            // Relies on start having set UCGameSdkClass and dafaultSdkObject. The exit result is
            // delivered to UcExitCallback through a proxy of UCCallbackListener.
            ReflectUtil.invokeObjectMethod(UCGameSdkClass, dafaultSdkObject, "exit", new Class[] { Activity.class, clazz }, new Object[] { act, ucExitCallBack }, null);

        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }

    }

    @Override
    public void pay(Activity act, ThirdPayInfo payInfo, Handler handler) {
        // The intent carries the order: app_name holds the UC app id, order_amount the price
        // exactly as given in ThirdPayInfo, product_name the product name, and attach_info the
        // order id.
        Intent data = new Intent();
        data.putExtra("app_name", UcUtil.getUcAppID(act));//充值的 应用id
        data.putExtra("order_amount", payInfo.price);
        data.putExtra("product_name", payInfo.produceName); //商品的名称
        data.putExtra("attach_info", payInfo.orderId);//需要记录的信息
        //支付
        try {
            //设置支付回调
            Object ucPayCallBack = Proxy.newProxyInstance(act.getClassLoader(),
                    new Class[] { SdkCallbackClass }, new UcSdkPayInitCallbackListener(handler));
            // Replaces the key-1 callback with a fresh UcSdkPayInitCallbackListener. A second
            // proxy of the same kind is passed directly to SDKCore.pay, so both report to the same
            // handler.
            ReflectUtil.invokeObjectMethod(UCGameSdkClass, dafaultSdkObject, "setCallback", new Class[] { int.class, Object.class }, new Object[] { 1, ucPayCallBack }, null);
            Object ucPayCallBackObject = Proxy.newProxyInstance(act.getClassLoader(),
                    new Class[] { SdkCallbackClass }, new UcSdkPayInitCallbackListener(handler));
            ReflectUtil.invokeStaticMethod(SDKCoreClass, "pay", new Class[] { Activity.class, Intent.class, SdkCallbackClass }, new Object[] { act, data, ucPayCallBackObject }, null);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            // Any reflective failure, including null fields when start has not run, posts a
            // pay-fail message.
            PayUtils.sendPayFailMessage(handler, "UC支付失败...");
        }

    }

}
