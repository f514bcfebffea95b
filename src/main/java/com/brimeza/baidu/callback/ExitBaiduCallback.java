/*
 * Backs the proxy for the SDK's OnGameExitListener. onGameExit sends one success message to the
 * Handler given to PayBaidu.exit; every other method is ignored and returns null.
 */
package com.brimeza.baidu.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * OnGameExitListener的代理: onGameExit时通知游戏退出
 */
public class ExitBaiduCallback implements InvocationHandler {

    private Handler mHandler = null;

    public ExitBaiduCallback(Handler handler) {
        mHandler = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onGameExit".equals(method.getName())) {
            PayUtils.sendPaySuccessMessage(mHandler, "百度执行退出回调...");
        }
        return null;
    }
}
