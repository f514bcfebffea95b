/*
 * Proxy handler for a UC pay SDKCallbackListener that turns onSuccessful and onErrorResponse into
 * handler messages. On success it compares the response type with the SDK's
 * Response.LISTENER_TYPE_PAY constant, which is read by reflection on every call. A match sends
 * the response data; otherwise the int code decides between a cancel, fail or success message.
 * Errors are unpacked from SDKError into a code and message text.
 */
package com.brimeza.uc.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class UcPaySdkCallback implements InvocationHandler {
    private Handler mHandle = null;

    public UcPaySdkCallback(Handler handler) {
        mHandle = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        if ("onSuccessful".equals(method.getName())) {
            LogUtil.i("进入onSuccessful");
            int code = (Integer) args[0];
            Object response = args[1];
            Class<?> responseClass = Class.forName("cn.uc.paysdk.face.commons.Response");
            // The type and the static field both come back as Objects, so equals decides the
            // match; for boxed numbers that compares by value.
            Object resStatus = ReflectUtil.invokeObjectMethod(responseClass, response, "getType", new Class[] {}, new Object[] {}, null);
            Object listener_type_pay = ReflectUtil.getStaticField("cn.uc.paysdk.face.commons.Response", "LISTENER_TYPE_PAY", null);
            Object operate_success_msg = ReflectUtil.getStaticField("cn.uc.paysdk.face.commons.Response", "OPERATE_SUCCESS_MSG", null);
            LogUtil.i("进入成功支付回调...");
            if (listener_type_pay.equals(resStatus)) {
                // The response's message is overwritten with the SDK's OPERATE_SUCCESS_MSG value
                // before its data is read.
                ReflectUtil.invokeObjectMethod(responseClass, response, "setMessage", new Class[] { String.class }, new Object[] { operate_success_msg }, null);
                Object data = ReflectUtil.invokeObjectMethod(responseClass, response, "getData", new Class[] {}, new Object[] {}, null);
                // Non-null data is cast to String and sent as the success payload. Null data is
                // still reported as success, with a null payload.
                if (data != null) {
                    String oderid = (String) data;
                    PayUtils.sendPaySuccessMessage(mHandle, oderid);
                    LogUtil.i("支付成功，订单消息为：" + oderid);
                } else {
                    PayUtils.sendPaySuccessMessage(mHandle, data);
                }
            } else {
                // Codes 4, 3 and 2 map to cancel, fail and fail; every other code sends success.
                switch (code) {
                    case 4:
                        LogUtil.i("用户支付取消...");
                        PayUtils.sendPayCancelMessage(mHandle, "用户支付取消...");
                        break;
                    case 3:
                        LogUtil.i("需要重新登录...");
                        PayUtils.sendPayFailMessage(mHandle, "需要重新登录...");
                        break;
                    case 2:
                        LogUtil.i("支付订单，从服务器端获取....");
                        PayUtils.sendPayFailMessage(mHandle, "支付订单，从服务器端获取....");
                        break;
                    default:
                        PayUtils.sendPaySuccessMessage(mHandle, "支付成功..");
                        break;
                }
            }
        } else if ("onErrorResponse".equals(method.getName())) {
            // args[0] is the SDK's error object. Its getCode and getMessage results are read by
            // reflection and joined into a single fail message.
            Class<?> sdkError = ReflectUtil.RefClass("cn.uc.paysdk.face.commons.SDKError");
            Object sdk_error = args[0];
            Object message = ReflectUtil.invokeObjectMethod(sdkError, sdk_error, "getMessage", new Class[] {}, new Object[] {}, null);
            Object code = ReflectUtil.invokeObjectMethod(sdkError, sdk_error, "getCode", new Class[] {}, new Object[] {}, null);
            LogUtil.i("支付失败，错误码为：" + code + ",错误信息为：" + message);
            PayUtils.sendPayFailMessage(mHandle, "支付失败，错误码为：" + code + ",错误信息为：" + message);
        }
        return null;
    }

}
