/*
 * Turns the SDK's single-pay listener calls, received through a dynamic proxy, into Handler
 * messages.
 */
package com.brimeza.oppo.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * oppo单机支付监听SinglePayCallback的代理,onFailure的code为1004时用户取消支付
 */
public class OppoPayCallBack implements InvocationHandler {
    /** 用户取消支付 */
    private static final int PAY_CANCEL = 1004;

    private Handler mHandle = null;

    public OppoPayCallBack(Handler handler) {
        mHandle = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        if ("onSuccess".equals(methodName)) {
            LogUtil.i("oppo支付成功..." + args[0]);
            // The first argument is sent as the message object unchanged.
            PayUtils.sendPaySuccessMessage(mHandle, args[0]);
        } else if ("onFailure".equals(methodName)) {
            // onFailure passes the message first and the code second. Code 1004 becomes a cancel
            // and any other code becomes a failure.
            String msg = (String) args[0];
            int code = (Integer) args[1];
            LogUtil.i("oppo支付失败,错误码为:" + code + ",错误信息为:" + msg);
            if (code == PAY_CANCEL) {
                PayUtils.sendPayCancelMessage(mHandle, msg);
            } else {
                PayUtils.sendPayFailMessage(mHandle, msg);
            }
        } else if ("onCallCarrierPay".equals(methodName)) {
            LogUtil.i("oppo没有可用的支付方式,不支持运营商支付...");
            // A request for carrier billing is always answered with a failure.
            PayUtils.sendPayFailMessage(mHandle, "不支持运营商支付...");
        }
        return null;
    }
}
