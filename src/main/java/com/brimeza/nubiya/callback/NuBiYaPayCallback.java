/*
 * Maps the SDK's callback(code, Bundle) to Handler messages: 0 is success, -2 is cancel and any
 * other code is failure. Each message carries the Bundle's "message" string.
 */
package com.brimeza.nubiya.callback;

import android.os.Bundle;
import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 努比亚支付CallbackListener的代理
 */
public class NuBiYaPayCallback implements InvocationHandler {
    /** 支付成功 */
    private static final int PAY_SUCCESS = 0;
    /** 用户取消支付 */
    private static final int PAY_CANCEL = -2;

    private Handler payCallBack;

    public NuBiYaPayCallback(Handler payCallBack) {
        this.payCallBack = payCallBack;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("callback".equals(method.getName())) {
            int code = (Integer) args[0];
            // A null Bundle gives a null message, which is still sent; for example, callback(-2,
            // null) sends a cancel with a null object.
            String message = args[1] != null ? ((Bundle) args[1]).getString("message") : null;
            LogUtil.i("努比亚支付结果:" + code + " " + message);
            if (code == PAY_SUCCESS) {
                PayUtils.sendPaySuccessMessage(payCallBack, message);
            } else if (code == PAY_CANCEL) {
                PayUtils.sendPayCancelMessage(payCallBack, message);
            } else {
                PayUtils.sendPayFailMessage(payCallBack, message);
            }
        }
        return null;
    }
}
