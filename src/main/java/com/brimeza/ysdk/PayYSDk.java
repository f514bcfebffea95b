/*
 * Connects IPayThird to YSDKApi through reflection. start loads YSDKApi, calls onCreate, passes
 * the activity's launch intent to handleIntent, and then starts a login with the QQ value of
 * ePlatform. pay asks the SDK for the current login record. Only when its flag is 0 does it call
 * recharge, with a proxied PayListener that forwards the result to the caller's Handler through
 * YSDKPayCallback. Otherwise, or on any reflection failure, a fail message is sent.
 */
package com.brimeza.ysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.brimeza.ysdk.callback.YSDKPayCallback;
import com.util.LogUtil;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

public class PayYSDk implements IPayThird {

    private static final String PAY_TYPE = "ysdk";
    /**
     * sdk版本号
     */
    private static final String PAY_VERSION = "1";
    /**
     * Set by start. pay's static calls go through it, so start must run first.
     */
    Class<?> YSDKApiCLass = null;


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
        // There is nothing to set up here, so it always reports success.
        return true;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean isInit() {
        // True when PayUtils.hasAddThirdSdk finds the YSDKApi class.
        return PayUtils.hasAddThirdSdk("com.tencent.ysdk.api.YSDKApi");
    }

    @Override
    public void start(Activity activity, Handler callBack) {
        try {
            // start follows this order: onCreate with the activity, then handleIntent with the
            // intent that launched it, then login.
            YSDKApiCLass = ReflectUtil.RefClass("com.tencent.ysdk.api.YSDKApi");
            ReflectUtil.invokeStaticMethod(YSDKApiCLass,"onCreate",new Class[]{Activity.class},new Object[]{activity},null);
            ReflectUtil.invokeStaticMethod(YSDKApiCLass,"handleIntent",new Class[]{Intent.class},new Object[]{activity.getIntent()},null);

            Class<?> ePlatformCLass = ReflectUtil.RefClass("com.tencent.ysdk.framework.common.ePlatform");
            // The login platform is read from the static field QQ of ePlatform and passed as the
            // only argument.
            ReflectUtil.invokeStaticMethod(YSDKApiCLass,"login",new Class[]{ePlatformCLass},new Object[]{ReflectUtil.getStaticField("com.tencent.ysdk.framework.common.ePlatform","QQ",null)},null);
        } catch (Exception e) {
            // Errors are only logged. The login result is not awaited here, and YSDKApiCLass may
            // stay null.
            LogUtil.error(String.valueOf(e.getMessage()));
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

    @Override
    public void exit(Activity activity, Handler callBack) {
        // YSDK has no exit of its own: reports success at once.
        PayUtils.sendPaySuccessMessage(callBack,"YSDK执行退出接口...");
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo info, Handler callBack) {
        try {
            // Builds a new UserLoginRet, has the SDK fill it with the login record and reads its
            // field flag. A null value falls back to -1.
            Object loginRet = ReflectUtil.newInstance("com.tencent.ysdk.module.user.UserLoginRet");
            ReflectUtil.invokeStaticMethod(YSDKApiCLass,"getLoginRecord",new Class[]{loginRet.getClass()},new Object[]{loginRet},null);
            int flag = (int) ReflectUtil.getField(loginRet.getClass(),loginRet,"flag",-1);
            // Any flag other than 0 is treated as not logged in and ends the pay with a fail
            // message.
            if(flag != 0){
                PayUtils.sendPayFailMessage(callBack,"登录失败，请重新登录...");
            } else {
                Class<?> payListenerClass = ReflectUtil.RefClass("com.tencent.ysdk.module.pay.PayListener");
                // The proxy implements PayListener and routes the SDK's calls to YSDKPayCallback,
                // which holds the caller's Handler.
                Object payListener = Proxy.newProxyInstance(activity.getClassLoader(), new Class[]{payListenerClass}, new YSDKPayCallback(callBack));
                // recharge gets, in order: the string "1", the price converted by
                // ThirdTool.castPriceToInt and written as text, false, a null byte array,
                // info.cpParam and the listener proxy.
                ReflectUtil.invokeStaticMethod(YSDKApiCLass,"recharge",
                        new Class[]{String.class,String.class,boolean.class,byte[].class,String.class,payListenerClass},
                        new Object[]{"1",String.valueOf(ThirdTool.castPriceToInt(info.price)),false,null,info.cpParam,payListener},null);
            }
        } catch (Exception e) {
            // A missing class or field, or a value that is not an Integer, ends up here and is
            // logged and reported to the caller as a failed pay.
            LogUtil.error(String.valueOf(e.getMessage()));
            PayUtils.sendPayFailMessage(callBack, "YSDK支付失败...");
        }
    }

}
