/*
 * Maps finishPayProcess results, received through a dynamic proxy, onto the game's Handler. Code 0
 * becomes success, PAY_CANCEL becomes cancel, and any other code becomes a failure whose text ends
 * with that code.
 */
package com.brimeza.xiaomi.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 小米支付监听OnPayProcessListener的代理
 */
public class XiaoMiPayCallback implements InvocationHandler {
    /** 支付成功 */
    private static final int PAY_SUCCESS = 0;
    /** 用户取消支付 */
    private static final int PAY_CANCEL = -18004;

    private Handler payCallBack;

    public XiaoMiPayCallback(Handler payCallBack) {
        this.payCallBack = payCallBack;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("finishPayProcess".equals(method.getName())) {
            // Only the first argument is read, and it must be a non-null Integer. Other proxied
            // methods fall through to a null return, which fits only void methods.
            int code = (Integer) args[0];
            LogUtil.i("小米支付结果:" + code);
            if (code == PAY_SUCCESS) {
                PayUtils.sendPaySuccessMessage(payCallBack, "小米支付成功...");
            } else if (code == PAY_CANCEL) {
                PayUtils.sendPayCancelMessage(payCallBack, "小米支付取消...");
            } else {
                PayUtils.sendPayFailMessage(payCallBack, "小米支付失败..." + code);
            }
        }
        return null;
    }
}
