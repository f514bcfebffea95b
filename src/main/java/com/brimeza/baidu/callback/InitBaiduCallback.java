/*
 * Backs the proxy for the IResponse that PayBaidu.start passes to BDGameSDK.init, reporting to the
 * Handler given to start.
 */
package com.brimeza.baidu.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 初始化用的IResponse代理: onResponse(int resultCode, String resultDesc, Void extraData), 0为初始化成功
 */
public class InitBaiduCallback implements InvocationHandler {

    private Handler mHandler = null;

    public InitBaiduCallback(Handler handler) {
        mHandler = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onResponse".equals(method.getName())) {
            int code = (Integer) args[0];
            String desc = (String) args[1];
            LogUtil.i("百度初始化结果:" + code + " " + desc);
            // Only code 0 counts as success. Any other code, for example -1, becomes a fail
            // message, and resultDesc is the message text in both cases.
            if (code == 0) {
                PayUtils.sendPaySuccessMessage(mHandler, desc);
            } else {
                PayUtils.sendPayFailMessage(mHandler, desc);
            }
        }
        return null;
    }
}
