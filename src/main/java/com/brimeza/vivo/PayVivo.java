/*
 * Drives a union SDK through reflection only. init calls VivoUnionSDK.initSdk with the manifest
 * app id. pay signs the order fields with the app key, builds a VivoPayInfo through its nested
 * Builder and calls pay with a proxy callback. exit calls the SDK's exit with another proxy
 * callback. Payment and exit results come back through PayVivoCallback and ExitVivoCallback to the
 * Handler. Reflective failures in pay go to the Handler as a failure, while those in exit are only
 * logged.
 */
package com.brimeza.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.brimeza.vivo.callback.ExitVivoCallback;
import com.brimeza.vivo.callback.PayVivoCallback;
import com.util.LogUtil;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * vivo联运sdk,只通过反射调用
 */
public class PayVivo implements IPayThird {

    private static final String PAY_TYPE = "vivo";
    private static final String PAY_VERSION = "1";
    private static final String VIVO_SDK = "com.vivo.unionsdk.open.VivoUnionSDK";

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
        String appId = VivoUtil.getVivoAppId(context);
        LogUtil.i("vivo appid" + appId);
        try {
            // The third argument is the boolean false, matched by the primitive boolean.class
            // parameter type.
            ReflectUtil.invokeStaticMethod(VIVO_SDK, "initSdk", null, new Class[]{Context.class, String.class, boolean.class}, context, appId, false);
            // True means the call returned, not that the SDK finished its setup.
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
        // Checks only that the SDK class loads.
        return PayUtils.hasAddThirdSdk(VIVO_SDK);
    }

    @Override
    public void start(Activity activity, Handler handler) {

    }

    @Override
    public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
        try {
            // The map holds exactly the fields that are signed; for example, the castPriceToInt
            // result goes in as its decimal string under orderAmount.
            Map<String, String> params = new HashMap<String, String>();
            params.put("appId", VivoUtil.getVivoAppId(activity));
            params.put("cpOrderNumber", info.orderId);
            params.put("orderAmount", String.valueOf(ThirdTool.castPriceToInt(info.price)));
            params.put("productName", info.produceName);
            params.put("productDesc", info.produceDesc);
            params.put("extInfo", info.cpParam);
            params.put("notifyUrl", info.callBackUrl);
            // The signature is computed before the builder is filled. The builder then takes the
            // appId and orderAmount strings from this same map and the other fields from the same
            // info values, so the signed values and the sent values match.
            String sign = VivoUtil.getVivoSign(params, VivoUtil.getVivoAppKey(activity));

            // The $ form is the binary name of the nested Builder class, which loading a class by
            // name requires.
            Class<?> BuilderClass = ReflectUtil.RefClass("com.vivo.unionsdk.open.VivoPayInfo$Builder");
            Object builder = ReflectUtil.newInstance(BuilderClass);
            ReflectUtil.invokeObjectMethod(BuilderClass, builder, "setAppId", new Class[]{String.class}, new Object[]{params.get("appId")}, null);
            ReflectUtil.invokeObjectMethod(BuilderClass, builder, "setCpOrderNo", new Class[]{String.class}, new Object[]{info.orderId}, null);
            ReflectUtil.invokeObjectMethod(BuilderClass, builder, "setOrderAmount", new Class[]{String.class}, new Object[]{params.get("orderAmount")}, null);
            ReflectUtil.invokeObjectMethod(BuilderClass, builder, "setProductName", new Class[]{String.class}, new Object[]{info.produceName}, null);
            ReflectUtil.invokeObjectMethod(BuilderClass, builder, "setProductDesc", new Class[]{String.class}, new Object[]{info.produceDesc}, null);
            ReflectUtil.invokeObjectMethod(BuilderClass, builder, "setExtInfo", new Class[]{String.class}, new Object[]{info.cpParam}, null);
            ReflectUtil.invokeObjectMethod(BuilderClass, builder, "setNotifyUrl", new Class[]{String.class}, new Object[]{info.callBackUrl}, null);
            ReflectUtil.invokeObjectMethod(BuilderClass, builder, "setVivoSignature", new Class[]{String.class}, new Object[]{sign}, null);
            // build takes no arguments and returns the VivoPayInfo object that is passed to pay.
            Object payInfo = ReflectUtil.invokeObjectMethod(BuilderClass, builder, "build", new Class[]{}, new Object[]{}, null);

            Class<?> PayInfoClass = ReflectUtil.RefClass("com.vivo.unionsdk.open.VivoPayInfo");
            Class<?> PayCallbackClass = ReflectUtil.RefClass("com.vivo.unionsdk.open.VivoPayCallback");
            Object proxy = Proxy.newProxyInstance(activity.getClassLoader(), new Class[]{PayCallbackClass}, new PayVivoCallback(handler));
            // The SDK reports the outcome later, through the proxy, to PayVivoCallback.
            ReflectUtil.invokeStaticMethod(VIVO_SDK, "pay", null, new Class[]{Activity.class, PayInfoClass, PayCallbackClass}, activity, payInfo, proxy);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            // Reached on any lookup, cast or signing failure, on a null info, or on an exception
            // the SDK throws during the call.
            PayUtils.sendPayFailMessage(handler, "vivo支付失败...");
        }
    }

    @Override
    public void exit(Activity activity, Handler handler) {
        try {
            Class<?> ExitCallbackClass = ReflectUtil.RefClass("com.vivo.unionsdk.open.VivoExitCallback");
            Object proxy = Proxy.newProxyInstance(activity.getClassLoader(), new Class[]{ExitCallbackClass}, new ExitVivoCallback(handler));
            // The exit outcome reaches the Handler only through ExitVivoCallback.
            ReflectUtil.invokeStaticMethod(VIVO_SDK, "exit", null, new Class[]{Activity.class, ExitCallbackClass}, activity, proxy);
        } catch (Exception e) {
            // A failure here is only logged, and no message reaches the Handler.
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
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
