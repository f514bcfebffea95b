/*
 * Reads the result object passed to OnPayNotify through reflection. It posts success, cancel or
 * failure to the game's Handler, always using the result's own msg as the message text.
 */
package com.brimeza.ysdk.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * YSDK支付监听PayListener的代理
 */
public class YSDKPayCallback implements InvocationHandler {
    /** 支付成功 */
    private static final int RET_SUCCESS = 0;
    /**
     * Success needs both ret equal to RET_SUCCESS and payState equal to this value.
     */
    private static final int PAY_STATE_SUCCESS = 0;
    /** 用户取消支付 */
    private static final int FLAG_CANCEL = 4001;

    private Handler payCallBack;

    public YSDKPayCallback(Handler payCallBack) {
        this.payCallBack = payCallBack;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("OnPayNotify".equals(method.getName())) {
            // Fields are looked up by name with getField, so the result class must expose public
            // int fields ret, payState and flag and a public msg. A missing field throws out of
            // the callback.
            Object payRet = args[0];
            Class<?> payRetClass = payRet.getClass();
            int ret = payRetClass.getField("ret").getInt(payRet);
            int payState = payRetClass.getField("payState").getInt(payRet);
            int flag = payRetClass.getField("flag").getInt(payRet);
            String msg = (String) payRetClass.getField("msg").get(payRet);
            LogUtil.i("YSDK支付结果:" + ret + "," + payState + "," + flag + "," + msg);
            // Success is tested before cancel. FLAG_CANCEL therefore matters only when ret or
            // payState is non-zero: ret 0 and payState 0 with flag FLAG_CANCEL still counts as
            // paid.
            if (ret == RET_SUCCESS && payState == PAY_STATE_SUCCESS) {
                PayUtils.sendPaySuccessMessage(payCallBack, msg);
            } else if (flag == FLAG_CANCEL) {
                PayUtils.sendPayCancelMessage(payCallBack, msg);
            } else {
                PayUtils.sendPayFailMessage(payCallBack, msg);
            }
        }
        return null;
    }
}
