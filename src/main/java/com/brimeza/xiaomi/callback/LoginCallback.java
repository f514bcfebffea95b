/*
 * Receives one login outcome as a code and a message. XiaoMiLoginListener calls one of the two
 * methods per finished login.
 */
package com.brimeza.xiaomi.callback;

/**
 * 小米登录结果回调
 */
public interface LoginCallback {
    void onSuccess(int code, String message);

    void onFail(int code, String message);
}
