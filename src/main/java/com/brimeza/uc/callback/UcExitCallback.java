/*
 * Proxy handler for the UCCallbackListener that PayUc.exit passes to the SDK's exit. It reacts
 * only to calls named callback, and only code 10 produces a message: a success message that
 * carries the SDK's text.
 */
package com.brimeza.uc.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class UcExitCallback implements InvocationHandler {
    private Handler mHandle = null;

    public UcExitCallback(Handler handler) {
        mHandle = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        if ("callback".equals(method.getName())) {
            int code = (Integer) args[0];
            String msg = (String) args[1];
            // Every other code is dropped, so the handler receives nothing.
            switch (code) {
                case 10:
                    PayUtils.sendPaySuccessMessage(mHandle, "执行退出" + msg);
                    break;
                default:
                    break;
            }
        }
        return null;
    }

}
