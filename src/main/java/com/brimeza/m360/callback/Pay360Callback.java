/*
 * Receives the SDK's payment result through a dynamic proxy and forwards it to the Handler given
 * at construction. Only onFinished is acted on. Its first argument is a JSON string whose
 * error_code selects success (0), cancel (-1) or failure (any other value).
 */
package com.brimeza.m360.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 360支付回调IDispatcherCallback的代理,结果为json:{"error_code":0,"error_msg":"..."}
 */
public class Pay360Callback implements InvocationHandler {
    /** 支付成功 */
    private static final int PAY_SUCCESS = 0;
    /** 用户取消支付 */
    private static final int PAY_CANCEL = -1;

    private Handler payCallBack;

    public Pay360Callback(Handler payCallBack) {
        this.payCallBack = payCallBack;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onFinished".equals(method.getName())) {
            String data = (String) args[0];
            LogUtil.i("360支付结果:" + data);
            try {
                JSONObject json = new JSONObject(data);
                // getInt throws JSONException when error_code is absent or not numeric, which
                // sends the raw text as a failure; a missing error_msg does not throw.
                int code = json.getInt("error_code");
                String message = json.optString("error_msg");
                // For {"error_code":-1,"error_msg":"x"} the cancel branch runs and sends "x".
                if (code == PAY_SUCCESS) {
                    PayUtils.sendPaySuccessMessage(payCallBack, message);
                } else if (code == PAY_CANCEL) {
                    PayUtils.sendPayCancelMessage(payCallBack, message);
                } else {
                    PayUtils.sendPayFailMessage(payCallBack, message);
                }
            } catch (JSONException e) {
                LogUtil.error(e.toString());
                // When the data cannot be parsed, the raw string itself becomes the failure
                // message.
                PayUtils.sendPayFailMessage(payCallBack, data);
            }
        }
        return null;
    }
}
