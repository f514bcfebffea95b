/*
 * Turns onVivoPayResult calls, received through a dynamic proxy, into one logged Handler message:
 * success, cancel or failure, each carrying the transaction number.
 */
package com.brimeza.vivo.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * VivoPayCallback的代理: onVivoPayResult(String transNo, boolean isSucc, String errorCode), "-1"为用户取消
 */
public class PayVivoCallback implements InvocationHandler {

    private Handler mHandler = null;

    public PayVivoCallback(Handler handler) {
        mHandler = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onVivoPayResult".equals(method.getName())) {
            // Arguments are read by position and cast without checks, so they must arrive as
            // (String, Boolean, String). A null second argument throws on unboxing.
            String transNo = (String) args[0];
            boolean isSucc = (Boolean) args[1];
            String errorCode = (String) args[2];
            // isSucc is tested first, so a success counts as paid whatever errorCode holds. The
            // code only decides between cancel and failure.
            if (isSucc) {
                LogUtil.i("vivo支付成功,订单号:" + transNo);
                PayUtils.sendPaySuccessMessage(mHandler, "vivo支付成功,订单号:" + transNo);
            } else if ("-1".equals(errorCode)) {
                LogUtil.i("vivo支付取消,订单号:" + transNo);
                PayUtils.sendPayCancelMessage(mHandler, "vivo支付取消,订单号:" + transNo);
            } else {
                LogUtil.i("vivo支付失败,订单号:" + transNo + ",错误码:" + errorCode);
                PayUtils.sendPayFailMessage(mHandler, "vivo支付失败,订单号:" + transNo + ",错误码:" + errorCode);
            }
        }
        return null;
    }
}
