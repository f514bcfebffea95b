/*
 * Logs the first argument of every callback call together with a label naming the step; it sends
 * nothing to any Handler.
 */
package com.brimeza.nubiya.callback;

import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 努比亚初始化和登录的CallbackListener代理,只记录结果
 */
public class NuBiYaInitCallback implements InvocationHandler {

    private String action;

    public NuBiYaInitCallback(String action) {
        this.action = action;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("callback".equals(method.getName())) {
            LogUtil.i("努比亚" + action + "结果:" + args[0]);
        }
        return null;
    }
}
