/*
 * Serves as the InvocationHandler behind a proxy of the SDK's callback interface, choosing a
 * branch by method name. Init, payment and exit-game events become success, fail or cancel
 * messages on the static callback Handler. The SDK class and instance given to the constructor are
 * kept only so the exit branch can call onDestroyInvoked on them. Any other method name is ignored
 * and returns null.
 */
package com.brimeza.anzhi.callback;

import android.app.Activity;
import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 安智SingleGameCallBack的代理:初始化,支付和退出的结果
 */
public class AnZhiInitCallback implements InvocationHandler {
    private static final int PAY_SUCCESS = 200;
    private static final int PAY_CANCEL = 202;

    /**
     * This field is static and shared by every instance, so it must hold the game's Handler before
     * the SDK calls back, because every message goes here.
     */
    public static Handler callback = null;
    private Class<?> mSdkClass = null;
    private Object mSdk = null;

    public AnZhiInitCallback(Activity activity, Class<?> sdkClass, Object sdk) {
        mSdkClass = sdkClass;
        mSdk = sdk;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onInitFinish".equals(method.getName())) {
            // args[0] is the init result, with 0 meaning success; args[1] is appended to the log
            // and to the fail message.
            int code = (Integer) args[0];
            if (code == 0) {
                LogUtil.i("安智初始化成功...");
                PayUtils.sendPaySuccessMessage(callback, "安智初始化成功...");
            } else {
                LogUtil.e("安智初始化失败..." + code + args[1]);
                PayUtils.sendPayFailMessage(callback, "安智初始化失败..." + args[1]);
            }
        } else if ("onPayCallBack".equals(method.getName())) {
            int code = (Integer) args[0];
            String orderInfo = (String) args[1];
            LogUtil.i("安智支付结果" + code + orderInfo);
            if (code == PAY_SUCCESS) {
                PayUtils.sendPaySuccessMessage(callback, orderInfo);
            } else if (code == PAY_CANCEL) {
                PayUtils.sendPayCancelMessage(callback, orderInfo);
            } else {
                PayUtils.sendPayFailMessage(callback, orderInfo);
            }
        } else if ("onExitGame".equals(method.getName())) {
            LogUtil.i("安智退出游戏...");
            try {
                // A failure in this cleanup call is only logged; the success message below is sent
                // either way.
                ReflectUtil.invokeObjectMethod(mSdkClass, mSdk, "onDestroyInvoked", new Class[]{}, new Object[]{}, null);
            } catch (Exception e) {
                LogUtil.e("安智退出反射出错" + e);
            }
            PayUtils.sendPaySuccessMessage(callback, "安智退出游戏...");
        }
        return null;
    }
}
