/*
 * Connects the game's payment interface to an SDK that is reached only through reflection. start
 * initializes the SDK through the Matrix class. pay packs the order into a Bundle whose keys are
 * read from the SDK's ProtocolKeys fields, then launches the SDK's container activity. exit
 * destroys the SDK and reports success. Results reach the caller's Handler from Pay360Callback,
 * which the SDK calls through a dynamic proxy, or from PayUtils when a reflective step throws. SDK
 * initialization happens only in start, not in init, and every lifecycle hook is empty.
 */
package com.brimeza.m360;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.m360.callback.Pay360Callback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * 360支付,通过反射调用com.qihoo.gamecenter.sdk;appid和appkey由sdk自己从manifest读取
 */
public class Pay360 implements IPayThird {
    /**
     * 支付渠道类型
     */
    private static final String PAY_TYPE = "360";
    private static final String PAY_VERSION = "1";

    /**
     * Fully qualified name of the SDK entry class; isInit checks that it can be loaded, and start,
     * exit and pay call its static methods.
     */
    private static final String MATRIX = "com.qihoo.gamecenter.sdk.matrix.Matrix";
    private static final String PROTOCOL_KEYS = "com.qihoo.gamecenter.sdk.protocols.ProtocolKeys";

    @Override
    public String getPayType() {
        return PAY_TYPE;
    }

    @Override
    public String getPayVersion() {
        return PAY_VERSION;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean isInit() {
        // True only when the Matrix class is on the classpath; it does not tell whether start has
        // already called Matrix.init.
        return PayUtils.hasAddThirdSdk(MATRIX);
    }

    @Override
    public boolean init(Context context, Handler handler) {
        // Always reports success without touching the SDK, because the SDK's own init call is made
        // in start with an Activity.
        return true;
    }

    @Override
    public void start(Activity activity, Handler handler) {
        try {
            // Passes the Activity as the single argument. A failure is only logged, so start never
            // sends a Handler message.
            ReflectUtil.invokeStaticMethod(MATRIX, "init", null, new Class[]{Activity.class}, activity);
        } catch (Exception e) {
            // Logs the wrapped cause when one exists, otherwise the exception itself.
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
    }

    @Override
    public void exit(Activity activity, Handler handler) {
        try {
            ReflectUtil.invokeStaticMethod(MATRIX, "destroy", null, new Class[]{Context.class}, activity);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
        // Sent even when destroy threw, so the caller always sees exit as done.
        PayUtils.sendPaySuccessMessage(handler, "360执行退出接口...");
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
        // A null order returns here without any Handler message, so a caller waiting on the
        // Handler hears nothing.
        if (info == null) {
            LogUtil.i("计费信息为空...");
            return;
        }
        try {
            // 参数的键是sdk中ProtocolKeys的常量
            String[][] params = {
                    {"AMOUNT", String.valueOf(ThirdTool.castPriceToInt(info.price))},
                    {"PRODUCT_NAME", info.produceName},
                    {"PRODUCT_ID", info.payCode},
                    {"NOTIFY_URI", info.callBackUrl},
                    {"APP_NAME", ThirdTool.getAppName(activity)},
                    {"APP_ORDER_ID", info.orderId},
                    {"APP_EXT_1", info.cpParam}
            };
            Bundle bundle = new Bundle();
            for (String[] param : params) {
                // Each row's first cell is the name of a static field on ProtocolKeys, and that
                // field's String value becomes the Bundle key. For example, the AMOUNT row puts
                // the castPriceToInt result, as a decimal string, under whatever key
                // ProtocolKeys.AMOUNT holds.
                bundle.putString((String) ReflectUtil.getStaticField(PROTOCOL_KEYS, param[0], null), param[1]);
            }
            // The function code is stored as an int, not a string, and its value is read from
            // ProtocolConfigs.FUNC_CODE_PAY.
            bundle.putInt((String) ReflectUtil.getStaticField(PROTOCOL_KEYS, "FUNCTION_CODE", null),
                    (Integer) ReflectUtil.getStaticField("com.qihoo.gamecenter.sdk.protocols.ProtocolConfigs", "FUNC_CODE_PAY", null));
            Intent intent = new Intent(activity, ReflectUtil.RefClass("com.qihoo.gamecenter.sdk.activity.ContainerActivity"));
            intent.putExtras(bundle);

            Class<?> IDispatcherCallbackClass = ReflectUtil.RefClass("com.qihoo.gamecenter.sdk.common.IDispatcherCallback");
            // The proxy implements the SDK's IDispatcherCallback at runtime and routes every call
            // to Pay360Callback, which turns the result into a Handler message.
            Object payProxy = Proxy.newProxyInstance(activity.getClassLoader(),
                    new Class[]{IDispatcherCallbackClass}, new Pay360Callback(handler));
            ReflectUtil.invokeStaticMethod(MATRIX, "invokeActivity", null,
                    new Class[]{Context.class, Intent.class, IDispatcherCallbackClass}, activity, intent, payProxy);
        } catch (Exception e) {
            // Any missing class, field or method, a failing cast, or an exception thrown by the
            // SDK during invokeActivity lands here and is reported to the Handler as a failure.
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            PayUtils.sendPayFailMessage(handler, "360支付失败...");
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRetart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }
}
