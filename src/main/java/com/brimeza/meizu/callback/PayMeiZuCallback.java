/*
 * Handles onPayResult(code, info, errorMsg) from the SDK's listener through a dynamic proxy. Code
 * 0 sends success with the order id read back from the result Bundle, code 2 sends cancel, and any
 * other code sends failure with errorMsg.
 */
package com.brimeza.meizu.callback;

import android.os.Bundle;
import android.os.Handler;

import com.brimeza.meizu.PayMeiZu;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * MzPayListener的代理: onPayResult(int code, Bundle info, String errorMsg), 0为支付成功,2为用户取消,其他为失败
 */
public class PayMeiZuCallback implements InvocationHandler {

    private Handler mHandler = null;

    public PayMeiZuCallback(Handler handler) {
        mHandler = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onPayResult".equals(method.getName())) {
            int code = (Integer) args[0];
            Bundle info = (Bundle) args[1];
            String errorMsg = (String) args[2];
            LogUtil.i("魅族支付结果:" + code + " " + errorMsg);
            if (code == 0) {
                // The key comes from the same ORDER_KEY_ORDER_ID field that PayMeiZu used when
                // placing the order, so the success message names the order id the SDK returned
                // under that key.
                String orderId = info.getString((String) ReflectUtil.getStaticField(PayMeiZu.MZ_PAY_PARAMS, "ORDER_KEY_ORDER_ID", null));
                PayUtils.sendPaySuccessMessage(mHandler, "魅族支付成功,订单号:" + orderId);
            } else if (code == 2) {
                PayUtils.sendPayCancelMessage(mHandler, errorMsg);
            } else {
                PayUtils.sendPayFailMessage(mHandler, errorMsg);
            }
        }
        return null;
    }
}
