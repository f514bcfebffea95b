/*
 * Backs the proxy for GamePayer$GamePayCallback, matching by method name. onPaySuccess,
 * onPayCancel and onPayFail become success, cancel and fail messages on the Handler given to
 * PayjinLi.pay; any other method is ignored and returns null.
 */
package com.brimeza.jinli.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 金立支付回调GamePayer$GamePayCallback的代理
 */
public class JinLiPayCallback implements InvocationHandler {

    private Handler payCallBack;

    public JinLiPayCallback(Handler payCallBack) {
        this.payCallBack = payCallBack;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        if ("onPaySuccess".equals(methodName)) {
            LogUtil.i("金立支付成功...");
            PayUtils.sendPaySuccessMessage(payCallBack, "金立支付成功...");
        } else if ("onPayCancel".equals(methodName)) {
            LogUtil.i("金立支付取消...");
            PayUtils.sendPayCancelMessage(payCallBack, "金立支付取消...");
        } else if ("onPayFail".equals(methodName)) {
            // The first argument of onPayFail is appended to both the log line and the fail
            // message.
            LogUtil.i("金立支付失败..." + args[0]);
            PayUtils.sendPayFailMessage(payCallBack, "金立支付失败..." + args[0]);
        }
        return null;
    }
}
