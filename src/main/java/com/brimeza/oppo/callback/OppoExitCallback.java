/*
 * Answers the SDK's exit listener through a dynamic proxy. When exitGame is called it logs and
 * sends a success message to the Handler; calls to any other method are ignored and return null.
 */
package com.brimeza.oppo.callback;

import android.app.Activity;
import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * oppo退出监听GameExitCallback的代理,exitGame时通知游戏退出
 */
public class OppoExitCallback implements InvocationHandler {
    private Handler mHandle = null;

    public OppoExitCallback(Activity activity, Handler handler) {
        mHandle = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("exitGame".equals(method.getName())) {
            LogUtil.i("oppo执行退出...");
            PayUtils.sendPaySuccessMessage(mHandle, "oppo执行退出...");
        }
        return null;
    }
}
