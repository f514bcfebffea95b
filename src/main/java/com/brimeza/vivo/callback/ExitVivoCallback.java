/*
 * Handles calls on a dynamic proxy for the exit callback. onExitConfirm posts a success message to
 * the game's Handler, and every other method is ignored.
 */
package com.brimeza.vivo.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * VivoExitCallback的代理: 确认退出时通知游戏
 */
public class ExitVivoCallback implements InvocationHandler {

    private Handler mHandler = null;

    public ExitVivoCallback(Handler handler) {
        mHandler = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onExitConfirm".equals(method.getName())) {
            PayUtils.sendPaySuccessMessage(mHandler, "vivo执行退出回调...");
        }
        // Returns null for every call, so only void callback methods fit. A method returning a
        // primitive would fail when the null is unboxed.
        return null;
    }
}
