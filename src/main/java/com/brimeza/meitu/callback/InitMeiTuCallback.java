/*
 * Turns the SDK's init listener calls, received through a dynamic proxy, into Handler messages:
 * onSuccess becomes a success message and onFail a failure message.
 */
package com.brimeza.meitu.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 美图初始化监听initListener的代理
 */
public class InitMeiTuCallback implements InvocationHandler {
    private Handler mHandle = null;

    public InitMeiTuCallback(Handler handler) {
        mHandle = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        if ("onSuccess".equals(methodName)) {
            LogUtil.i("美图初始化成功..." + args[0]);
            // Init results reuse the payment success and fail codes, so the Handler cannot tell
            // them apart from a payment result by code alone.
            PayUtils.sendPaySuccessMessage(mHandle, "美图初始化成功..." + args[0]);
        } else if ("onFail".equals(methodName)) {
            LogUtil.i("美图初始化失败,错误码为:" + args[0] + ",错误信息为:" + args[1]);
            // The failure message carries only the second argument; the error code in the first
            // argument is logged but not sent.
            PayUtils.sendPayFailMessage(mHandle, "美图初始化失败..." + args[1]);
        }
        return null;
    }
}
