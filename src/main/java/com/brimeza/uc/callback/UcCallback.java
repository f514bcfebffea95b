/*
 * Dynamic-proxy handler standing in for the UC SDK's UCCallbackListener, which PayUc.start
 * registers under key 0. Only calls named callback are handled. They carry an int code and a
 * message, and the code decides whether the handler gets a success message, a fail message or
 * nothing.
 */
package com.brimeza.uc.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class UcCallback implements InvocationHandler {
    private Handler mHandle = null;

    public UcCallback(Handler handler) {
        mHandle = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        // Calls with any other method name are ignored and return null.
        if ("callback".equals(method.getName())) {
            int code = (Integer) args[0];
            String msg = (String) args[1];
            // Code 0 sends success and -2 sends fail, each with the SDK's message appended; any
            // other code is only logged.
            switch (code) {
                case 0:
                    LogUtil.i("callback初始化成功...");
                    PayUtils.sendPaySuccessMessage(mHandle, "初始化成功..." + msg);
                    break;
                case -2:
                    LogUtil.i("callback初始化失败...");
                    PayUtils.sendPayFailMessage(mHandle, "初始化失败..." + msg);
                    break;
                default:
                    LogUtil.i("callback初始化失败2...");
                    break;
            }

        }
        return null;
    }

}
