/*
 * Runs a game SDK through reflection only, in three steps. init calls GameSdk.initSdk with the
 * manifest app id and key. start opens the SDK's login screen. pay builds a PayInfo through its
 * setters and hands it to doPay. Each SDK call gets a dynamic proxy of CallbackListener: init and
 * login results go to NuBiYaInitCallback and are only logged, while payment results go to
 * NuBiYaPayCallback and on to the Handler. exit sends success without calling the SDK.
 */
package com.brimeza.nubiya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.nubiya.callback.NuBiYaInitCallback;
import com.brimeza.nubiya.callback.NuBiYaPayCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * 努比亚支付,通过反射调用cn.nubia.nbgame.sdk
 */
public class PayNuBiYa implements IPayThird {
    /**
     * 支付渠道类型
     */
    private static final String PAY_TYPE = "nubiya";
    private static final String PAY_VERSION = "1";

    private static final String GAME_SDK = "cn.nubia.nbgame.sdk.GameSdk";
    /**
     * The interface the SDK uses for every asynchronous result. Init, login and pay all use it,
     * and they are told apart only by which InvocationHandler backs each proxy.
     */
    private static final String CALLBACK_LISTENER = "cn.nubia.nbgame.sdk.interfaces.CallbackListener";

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
        return PayUtils.hasAddThirdSdk(GAME_SDK);
    }

    @Override
    public boolean init(Context context, Handler handler) {
        String appId = NuBiYaUtil.getNuBiYaAppId(context);
        LogUtil.i("努比亚appid" + appId);
        try {
            Class<?> CallbackListenerClass = ReflectUtil.RefClass(CALLBACK_LISTENER);
            Object initProxy = Proxy.newProxyInstance(context.getClassLoader(),
                    new Class[]{CallbackListenerClass}, new NuBiYaInitCallback("初始化"));
            ReflectUtil.invokeStaticMethod(GAME_SDK, "initSdk", null,
                    new Class[]{Context.class, String.class, String.class, CallbackListenerClass},
                    context, appId, NuBiYaUtil.getNuBiYaAppKey(context), initProxy);
            // True means the call was made, not that init succeeded; the real outcome arrives
            // later in the proxy and is only logged.
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            return false;
        }
    }

    @Override
    public void start(Activity activity, Handler handler) {
        try {
            // 努比亚需要先登录才能支付
            Class<?> CallbackListenerClass = ReflectUtil.RefClass(CALLBACK_LISTENER);
            Object loginProxy = Proxy.newProxyInstance(activity.getClassLoader(),
                    new Class[]{CallbackListenerClass}, new NuBiYaInitCallback("登录"));
            // The login outcome is only logged and no Handler message is sent, so the caller
            // cannot learn here whether login succeeded.
            ReflectUtil.invokeStaticMethod(GAME_SDK, "openLoginActivity", null,
                    new Class[]{Activity.class, CallbackListenerClass}, activity, loginProxy);
        } catch (Exception e) {
            // A failure to open the login screen is logged only.
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
    }

    @Override
    public void exit(Activity activity, Handler handler) {
        // 努比亚sdk没有退出接口
        PayUtils.sendPaySuccessMessage(handler, "努比亚执行退出接口...");
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
        // Returns without a Handler message, so a caller waiting for a result gets none.
        if (info == null) {
            LogUtil.i("计费信息为空...");
            return;
        }
        try {
            Class<?> PayInfoClass = ReflectUtil.RefClass("cn.nubia.nbgame.sdk.entity.PayInfo");
            // PayInfo needs a no-argument constructor for newInstance, and each setter below takes
            // one String.
            Object PayInfoObject = ReflectUtil.newInstance(PayInfoClass);
            ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setCpOrderId", new Class[]{String.class}, new Object[]{info.orderId}, null);
            // The price string is set as is, without castPriceToInt conversion.
            ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setAmount", new Class[]{String.class}, new Object[]{info.price}, null);
            ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setProductName", new Class[]{String.class}, new Object[]{info.produceName}, null);
            ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setProductDes", new Class[]{String.class}, new Object[]{info.produceDesc}, null);

            Class<?> CallbackListenerClass = ReflectUtil.RefClass(CALLBACK_LISTENER);
            Object payProxy = Proxy.newProxyInstance(activity.getClassLoader(),
                    new Class[]{CallbackListenerClass}, new NuBiYaPayCallback(handler));
            // The SDK later calls payProxy with a code and a Bundle, which NuBiYaPayCallback
            // reads.
            ReflectUtil.invokeStaticMethod(GAME_SDK, "doPay", null,
                    new Class[]{Activity.class, PayInfoClass, CallbackListenerClass}, activity, PayInfoObject, payProxy);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            // Reached on any reflective lookup or call failure, including an exception thrown by
            // doPay itself.
            PayUtils.sendPayFailMessage(handler, "努比亚支付失败...");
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
