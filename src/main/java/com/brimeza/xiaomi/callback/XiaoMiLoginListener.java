/*
 * Forwards finishLoginProcess calls, arriving through a dynamic proxy, to a LoginCallback:
 * onSuccess for code 0 and onFail for any other code.
 */
package com.brimeza.xiaomi.callback;

import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 小米登录监听OnLoginProcessListener的代理,finishLoginProcess的code为0时登录成功
 */
public class XiaoMiLoginListener implements InvocationHandler {
    /** 小米登录成功的返回码 */
    private static final int LOGIN_SUCCESS = 0;

    /**
     * Used without a null check, so it must be non-null before any login finishes.
     */
    private LoginCallback loginCallback;

    public XiaoMiLoginListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("finishLoginProcess".equals(method.getName())) {
            // The first argument must be a non-null Integer. Other methods of the proxied
            // interface are ignored and return null.
            int code = (Integer) args[0];
            LogUtil.i("小米登录结果:" + code);
            if (code == LOGIN_SUCCESS) {
                loginCallback.onSuccess(code, "小米登录成功...");
            } else {
                // The failure text ends with the raw code; for example, code 3 is appended as 3.
                loginCallback.onFail(code, "小米登录失败..." + code);
            }
        }
        return null;
    }
}
