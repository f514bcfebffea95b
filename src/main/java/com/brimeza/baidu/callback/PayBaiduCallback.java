/*
 * Backs the proxy for the IResponse that PayBaidu.pay passes to BDGameSDK.pay. Each onResponse
 * becomes exactly one success, cancel or fail message on the Handler given to pay.
 */
package com.brimeza.baidu.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 支付用的IResponse代理: onResponse(int resultCode, String resultDesc, PayOrderInfo extraData),
 * 0为支付成功,-30为用户取消,其他为失败
 */
public class PayBaiduCallback implements InvocationHandler {

    private Handler mHandler = null;

    public PayBaiduCallback(Handler handler) {
        mHandler = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onResponse".equals(method.getName())) {
            int code = (Integer) args[0];
            String desc = (String) args[1];
            LogUtil.i("百度支付结果:" + code + " " + desc);
            // Every code other than 0 and -30 falls to default, so for example -31 or 1 is
            // reported as a failure; resultDesc is the message in every case.
            switch (code) {
                case 0:
                    PayUtils.sendPaySuccessMessage(mHandler, desc);
                    break;
                case -30:
                    PayUtils.sendPayCancelMessage(mHandler, desc);
                    break;
                default:
                    PayUtils.sendPayFailMessage(mHandler, desc);
                    break;
            }
        }
        return null;
    }
}
