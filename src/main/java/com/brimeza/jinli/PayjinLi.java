/*
 * Drives the game SDK by reflection in three stages. init calls the static GamePlatform.init with
 * the API key. start builds a GamePayer bound to the Activity and keeps it. pay fills an OrderInfo
 * and calls pay on that GamePayer, with a Proxy for GamePayer$GamePayCallback that
 * JinLiPayCallback handles, so pay needs start to have succeeded first.
 */
package com.brimeza.jinli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.jinli.callback.JinLiPayCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 金立支付,通过反射调用com.gionee.gamesdk
 */
public class PayjinLi implements IPayThird {
    /**
     * 支付渠道类型
     */
    private static final String PAY_TYPE = "jinli";
    private static final String PAY_VERSION = "1";

    /**
     * Set only by start; while it is null, pay logs and returns without notifying the handler.
     */
    private Class<?> GamePayerClass = null;
    private Object GamePayerObject = null;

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
        return PayUtils.hasAddThirdSdk("com.gionee.gamesdk.floatwindow.GamePlatform");
    }

    @Override
    public boolean init(Context context, Handler handler) {
        // Unlike PayCoolPad.init there is no empty-key check, so init returns true whenever the
        // static call itself does not throw.
        String apiKey = JinLiUtil.getJinLiAppKey(context);
        LogUtil.i("金立apiKey" + apiKey);
        try {
            ReflectUtil.invokeStaticMethod("com.gionee.gamesdk.floatwindow.GamePlatform", "init", null,
                    new Class[]{Context.class, String.class}, context, apiKey);
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            return false;
        }
    }

    @Override
    public void start(Activity activity, Handler handler) {
        try {
            GamePayerClass = ReflectUtil.RefClass("com.gionee.gamesdk.floatwindow.GamePayer");
            // The constructor taking an Activity is chosen explicitly. A failure is only logged
            // and leaves GamePayerObject null for pay to detect.
            GamePayerObject = ReflectUtil.newInstance(GamePayerClass, new Class[]{Activity.class}, new Object[]{activity});
        } catch (Exception e) {
            LogUtil.error(e.toString());
        }
    }

    @Override
    public void exit(Activity activity, Handler handler) {
        // 金立sdk没有退出接口
        PayUtils.sendPaySuccessMessage(handler, "金立执行退出接口...");
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
        // A null info also returns silently, with no message to the handler.
        if (info == null) {
            LogUtil.i("计费信息为空...");
            return;
        }
        if (GamePayerObject == null) {
            LogUtil.i("GamePayer 反射出错...");
            return;
        }
        try {
            Class<?> OrderInfoClass = ReflectUtil.RefClass("com.gionee.gamesdk.OrderInfo");
            Object OrderInfoObject = ReflectUtil.newInstance(OrderInfoClass);
            // 订单由游戏服务器在金立下单,客户端只传apiKey、订单号和下单时间
            String submitTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            // submitTime is 14 digits, year down to second, formatted with Locale.CHINA in the
            // device's default time zone; the API key is read again from meta-data for each order.
            ReflectUtil.invokeObjectMethod(OrderInfoClass, OrderInfoObject, "setApiKey", new Class[]{String.class}, new Object[]{JinLiUtil.getJinLiAppKey(activity)}, null);
            ReflectUtil.invokeObjectMethod(OrderInfoClass, OrderInfoObject, "setOutOrderNo", new Class[]{String.class}, new Object[]{info.orderId}, null);
            ReflectUtil.invokeObjectMethod(OrderInfoClass, OrderInfoObject, "setSubmitTime", new Class[]{String.class}, new Object[]{submitTime}, null);

            // The callback interface is nested in GamePayer, hence the $ in its binary class name.
            Class<?> GamePayCallbackClass = ReflectUtil.RefClass("com.gionee.gamesdk.floatwindow.GamePayer$GamePayCallback");
            Object payProxy = Proxy.newProxyInstance(activity.getClassLoader(),
                    new Class[]{GamePayCallbackClass}, new JinLiPayCallback(handler));
            ReflectUtil.invokeObjectMethod(GamePayerClass, GamePayerObject, "pay",
                    new Class[]{OrderInfoClass, GamePayCallbackClass}, new Object[]{OrderInfoObject, payProxy}, null);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            // A failure anywhere in building or submitting the order sends one fail message;
            // normal results come through JinLiPayCallback.
            PayUtils.sendPayFailMessage(handler, "金立支付失败...");
        }
    }

    /**
     * The lifecycle, window and intent hooks below are all empty.
     */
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
