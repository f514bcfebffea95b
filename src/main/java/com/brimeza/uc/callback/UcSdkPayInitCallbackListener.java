/*
 * Proxy handler for the UC SDKCallbackListener that PayUc installs in start and again on each pay.
 * onSuccessful reads the response type. Type 100 sends the response data as success, 101 sets the
 * message to "00" and sends the whole response as success, and any other type sends nothing.
 * onErrorResponse turns the SDKError's code and message into a fail message.
 */
package com.brimeza.uc.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class UcSdkPayInitCallbackListener implements InvocationHandler {
    private Handler mHandle = null;

    public UcSdkPayInitCallbackListener(Handler handler) {
        mHandle = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        if ("onSuccessful".equals(method.getName())) {
            LogUtil.i("进入初始化成功界面...");
            Class<?> responseClass = ReflectUtil.RefClass("cn.uc.paysdk.face.commons.Response");
            Object response = args[1];
            // The type is unboxed straight to int, so getType must return a non-null Integer. The
            // first argument of onSuccessful is never read.
            int restype_init = (Integer) ReflectUtil.invokeObjectMethod(responseClass, response, "getType", new Class[] {}, new Object[] {}, null);
            if (restype_init == 100) {
                Object data = ReflectUtil.invokeObjectMethod(responseClass, response, "getData", new Class[] {}, new Object[] {}, null);
                LogUtil.i("支付初始化成功，可以调用支付接口了");
                // Both branches post the same kind of success message, one carrying the data and
                // the other the response object, so the receiver can tell them apart only by the
                // payload.
                PayUtils.sendPaySuccessMessage(mHandle, data);
            } else if (restype_init == 101) {
                ReflectUtil.invokeObjectMethod(responseClass, response, "setMessage", new Class[] { String.class }, new Object[] { "00" }, null);
                LogUtil.i("支付成功...");
                PayUtils.sendPaySuccessMessage(mHandle, response);
            }
        } else if ("onErrorResponse".equals(method.getName())) {
            // Here the error is args[0], whereas onSuccessful takes its response from args[1].
            Object response = args[0];
            Class<?> sdkError = ReflectUtil.RefClass("cn.uc.paysdk.face.commons.SDKError");
            Object code = ReflectUtil.invokeObjectMethod(sdkError, response, "getCode", new Class[] {}, new Object[] {}, null);
            Object message = ReflectUtil.invokeObjectMethod(sdkError, response, "getMessage", new Class[] {}, new Object[] {}, null);
            LogUtil.i("支付初始化失败,错误码为：" + code + "，错误信息为" + message);
            PayUtils.sendPayFailMessage(mHandle, "支付初始化失败,错误码为：" + code + "错误信息为：" + message);
        }
        return null;
    }
}
