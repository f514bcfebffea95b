/*
 * Drives an SDK reached only by class name through ReflectUtil, with Proxy objects implementing
 * its listener interfaces. init builds the BDGameSDKSetting and keeps it in SettingClass and
 * SettingObject, and start passes that setting to BDGameSDK.init, so init must run first. start,
 * pay and exit each build a fresh proxy. InitBaiduCallback, PayBaiduCallback or ExitBaiduCallback
 * then turns the SDK's answer into a message on the game's Handler.
 */
package com.brimeza.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.baidu.callback.ExitBaiduCallback;
import com.brimeza.baidu.callback.InitBaiduCallback;
import com.brimeza.baidu.callback.PayBaiduCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * 百度游戏sdk,只通过反射调用。init准备好appid/appKey的设置,start用它初始化sdk(需要Activity)
 */
public class PayBaidu implements IPayThird {

    private static final String PAY_TYPE = "baidu";
    private static final String PAY_VERSION = "1";
    private static final String BD_SDK = "com.baidu.gamesdk.BDGameSDK";
    private static final String BD_RESPONSE = "com.baidu.gamesdk.IResponse";

    /**
     * Written by init and read by start; null until init has run.
     */
    private Class<?> SettingClass = null;
    private Object SettingObject = null;

    @Override
    public String getPayType() {
        return PAY_TYPE;
    }

    @Override
    public String getPayVersion() {
        return PAY_VERSION;
    }

    @Override
    public boolean init(Context context, Handler handler) {
        try {
            // A non-numeric appid throws here. Like any reflection failure below, it makes init
            // return false without sending anything to the handler.
            int appId = BaiduUtil.getBaiduAppId(context);
            String appKey = BaiduUtil.getBaiduAppKey(context);
            LogUtil.i("百度appid" + appId + " appKey" + appKey);
            SettingClass = ReflectUtil.RefClass("com.baidu.gamesdk.BDGameSDKSetting");
            SettingObject = ReflectUtil.newInstance(SettingClass);
            ReflectUtil.invokeObjectMethod(SettingClass, SettingObject, "setAppID", new Class[]{int.class}, new Object[]{appId}, null);
            ReflectUtil.invokeObjectMethod(SettingClass, SettingObject, "setAppKey", new Class[]{String.class}, new Object[]{appKey}, null);
            return true;
        } catch (Exception e) {
            // getCause is logged when present, so a wrapped exception shows its underlying error
            // rather than the wrapper.
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            return false;
        }
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean isInit() {
        // True when PayUtils.hasAddThirdSdk finds BD_SDK; whether init has built the setting is
        // not checked.
        return PayUtils.hasAddThirdSdk(BD_SDK);
    }

    @Override
    public void start(Activity activity, Handler handler) {
        try {
            Class<?> ResponseClass = ReflectUtil.RefClass(BD_RESPONSE);
            // The proxy is created with the Activity's class loader and implements IResponse, so
            // the SDK's onResponse for init lands in InitBaiduCallback. A failure here is only
            // logged.
            Object proxy = Proxy.newProxyInstance(activity.getClassLoader(), new Class[]{ResponseClass}, new InitBaiduCallback(handler));
            ReflectUtil.invokeStaticMethod(BD_SDK, "init", null, new Class[]{Activity.class, SettingClass, ResponseClass}, activity, SettingObject, proxy);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
        try {
            Class<?> OrderClass = ReflectUtil.RefClass("com.baidu.platformsdk.PayOrderInfo");
            Object order = ReflectUtil.newInstance(OrderClass);
            // The order carries orderId as the cooperator serial, plus the product name, the price
            // and cpParam. The price is cast to long to match the setTotalPriceCent(long)
            // signature.
            ReflectUtil.invokeObjectMethod(OrderClass, order, "setCooperatorOrderSerial", new Class[]{String.class}, new Object[]{info.orderId}, null);
            ReflectUtil.invokeObjectMethod(OrderClass, order, "setProductName", new Class[]{String.class}, new Object[]{info.produceName}, null);
            // 金额单位为分
            ReflectUtil.invokeObjectMethod(OrderClass, order, "setTotalPriceCent", new Class[]{long.class}, new Object[]{(long) ThirdTool.castPriceToInt(info.price)}, null);
            ReflectUtil.invokeObjectMethod(OrderClass, order, "setExtInfo", new Class[]{String.class}, new Object[]{info.cpParam}, null);

            Class<?> ResponseClass = ReflectUtil.RefClass(BD_RESPONSE);
            Object proxy = Proxy.newProxyInstance(activity.getClassLoader(), new Class[]{ResponseClass}, new PayBaiduCallback(handler));
            ReflectUtil.invokeStaticMethod(BD_SDK, "pay", null, new Class[]{OrderClass, String.class, ResponseClass}, order, info.callBackUrl, proxy);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            // Any exception while building or submitting the order sends one fail message, so the
            // game is not left waiting; otherwise results arrive through PayBaiduCallback.
            PayUtils.sendPayFailMessage(handler, "百度支付失败...");
        }
    }

    @Override
    public void exit(Activity activity, Handler handler) {
        try {
            Class<?> ExitListenerClass = ReflectUtil.RefClass("com.baidu.gamesdk.OnGameExitListener");
            Object proxy = Proxy.newProxyInstance(activity.getClassLoader(), new Class[]{ExitListenerClass}, new ExitBaiduCallback(handler));
            // On failure exit only logs, so the handler gets no message; an exit message comes
            // only from ExitBaiduCallback.
            ReflectUtil.invokeStaticMethod(BD_SDK, "gameExit", null, new Class[]{Activity.class, ExitListenerClass}, activity, proxy);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
    }

    /**
     * This and the remaining lifecycle, window and intent hooks are empty.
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
