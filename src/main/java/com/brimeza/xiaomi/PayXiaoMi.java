/*
 * Connects the app's IPayThird interface to the MiCommplatform game SDK entirely through
 * reflection, so the SDK classes are looked up only at run time. init loads MiCommplatform, fills
 * a MiAppInfo with the app id and key, and calls the static Init. start then loads the pay and
 * login listener interfaces and fetches the SDK singleton. pay logs in first unless the shared
 * isLoginSuccess flag is set, then payXiaoMi builds a MiBuyInfo and calls miUniPay. SDK callbacks
 * come back through dynamic proxies whose handlers forward results to the caller's Handler, so
 * init and start must run before pay.
 */
package com.brimeza.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.brimeza.xiaomi.callback.LoginCallback;
import com.brimeza.xiaomi.callback.XiaoMiLoginListener;
import com.brimeza.xiaomi.callback.XiaoMiPayCallback;
import com.util.LogUtil;
import com.util.StringsUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class PayXiaoMi implements IPayThird {

    /**
     * 是否登录成功标识
     */
    private static boolean isLoginSuccess = false;
    /**
     * 支付类型
     */
    private static final String PAY_TYPE = "xiaomi";
    /**
     * sdk版本号
     */
    private static final String PAY_VERSION = "1";

    /**
     * MiCommplatformClass is set by init or isInit, and the two listener interfaces below are set
     * by start. Each stays null until then, and the proxies built in login and payXiaoMi need the
     * listener interfaces.
     */
    private Class<?> MiCommplatformClass = null;
    private Class<?> XiaoMiPayListenerClass = null;
    private Class<?> XiaoMiLoginListenerClass = null;
    /**
     * This is the SDK singleton from getInstance in start. While it is null, login reports a failure
     * and isLogin returns false.
     */
    private Object MiCommplatformObject = null;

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
        // XiaoMiUtil reads the app id and key from the context, and both are written to the log
        // before use.
        String xiaoMiAppId = XiaoMiUtil.getXiaoMiAppId(context);
        LogUtil.i("小米appid" + xiaoMiAppId);
        String xiaoMiAppKey = XiaoMiUtil.getXiaoMiAppKey(context);
        LogUtil.i("小米appKey"+ xiaoMiAppKey);

        try {
            MiCommplatformClass = ReflectUtil.RefClass("com.xiaomi.gamecenter.sdk.MiCommplatform");
            Class<?> MiAppInfoClass = ReflectUtil.RefClass("com.xiaomi.gamecenter.sdk.entry.MiAppInfo");
            Object appInfo = ReflectUtil.newInstance(MiAppInfoClass);
            // 设置  AppID
            ReflectUtil.invokeObjectMethod(MiAppInfoClass,appInfo,"setAppId",new Class[]{String.class},new Object[]{xiaoMiAppId},null);
            // 设置  AppKey
            ReflectUtil.invokeObjectMethod(MiAppInfoClass,appInfo,"setAppKey",new Class[]{String.class},new Object[]{xiaoMiAppKey},null);

            // Init is static, so it is invoked on the class with the context and the filled
            // MiAppInfo. Returning true means only that no reflection step threw.
            ReflectUtil.invokeStaticMethod(MiCommplatformClass,"Init",new Class[]{Context.class,MiAppInfoClass},new Object[]{context,appInfo},null);
            return true;
        } catch (Exception e) {
            // A failure inside an invoked SDK method arrives wrapped in an
            // InvocationTargetException, so its cause is logged when there is one, otherwise the
            // exception itself.
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            return false;
        }
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean isInit() {

        try {
            // Checks only that the SDK class can be loaded, and as a side effect stores it in
            // MiCommplatformClass.
            MiCommplatformClass = Class.forName("com.xiaomi.gamecenter.sdk.MiCommplatform");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void start(Activity activity, Handler handler) {
        try {
            // start must run before pay, because it supplies the listener interfaces the proxies
            // implement and the singleton that miLogin, miUniPay and isMiAccountLogin are called
            // on. A failure is only printed, which leaves those fields null.
            XiaoMiPayListenerClass = ReflectUtil.RefClass("com.xiaomi.gamecenter.sdk.OnPayProcessListener");
            XiaoMiLoginListenerClass = ReflectUtil.RefClass("com.xiaomi.gamecenter.sdk.OnLoginProcessListener");
            MiCommplatformObject = ReflectUtil.invokeStaticMethod("com.xiaomi.gamecenter.sdk.MiCommplatform","getInstance",null);
        } catch (Exception e) {
            e.printStackTrace();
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
    public void exit(Activity activity, Handler handler) {
        // Nothing is asked of the SDK; the caller's Handler gets a success message at once.
        PayUtils.sendPaySuccessMessage(handler,"小米执行退出回调...");
    }

    @Override
    public void pay(final Activity activity, final ThirdPayInfo info, final Handler payCallBack) {
        // isLoginSuccess is static and shared by every instance, so once a login callback reports
        // code 0, every later pay through any instance skips login.
        if(!isLoginSuccess){
            login(activity,new LoginCallback() {
                @Override
                public void onSuccess(int code, String message) {
                    // Only code 0 counts as a login success. The flag is set before paying, so a
                    // later pay goes straight to payXiaoMi.
                    if(code == 0){
                        isLoginSuccess = true;
                        payXiaoMi(activity,info,payCallBack);
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    LogUtil.e("登录失败，请重新尝试...");
                    isLoginSuccess = false;
                    PayUtils.sendPayFailMessage(payCallBack, "登录失败，请重新尝试...");
                }
            });
        }else{
            payXiaoMi(activity, info, payCallBack);
        }
    }
    /**
     * Builds a MiBuyInfo for one unit of info.payCode, tagged with info.cpParam, and hands it to
     * miUniPay. The outcome reaches payCallBack through XiaoMiPayCallback rather than through this
     * method, which reports only its own failures.
     */
    public void payXiaoMi(Activity activity, ThirdPayInfo info,Handler payCallBack){
        if(info != null){
            try {
                Class<?> MiBuyInfoClass =  ReflectUtil.RefClass("com.xiaomi.gamecenter.sdk.entry.MiBuyInfo");
                Object buyInfo = ReflectUtil.newInstance(MiBuyInfoClass);

                // The order id is the game's own when given, else the current time in milliseconds
                // as text, for example 1234567890123 becomes "1234567890123".
                String cpOrderId = StringsUtil.isValue(info.orderId) ? info.orderId : String.valueOf(System.currentTimeMillis());
                // 设置订单号
                ReflectUtil.invokeObjectMethod(MiBuyInfoClass,buyInfo,"setCpOrderId",new Class[]{String.class},new Object[]{cpOrderId},null);
                //可以设置回调中取得的CpUserInfo
                ReflectUtil.invokeObjectMethod(MiBuyInfoClass,buyInfo,"setCpUserInfo",new Class[]{String.class},new Object[]{info.cpParam},null);
                // 设置购买的计费点ID
                ReflectUtil.invokeObjectMethod(MiBuyInfoClass,buyInfo,"setProductCode",new Class[]{String.class},new Object[]{info.payCode},null);
                // 设置购买商品的数量
                ReflectUtil.invokeObjectMethod(MiBuyInfoClass,buyInfo,"setCount",new Class[]{int.class},new Object[]{1},null);

                // The proxy implements the OnPayProcessListener interface loaded in start and
                // routes the SDK's calls to XiaoMiPayCallback, which holds payCallBack.
                InvocationHandler invocationHandler = new XiaoMiPayCallback(payCallBack);
                Object proxy = Proxy.newProxyInstance(activity.getClassLoader(), new Class[] { XiaoMiPayListenerClass }, invocationHandler);

                // Called on the singleton from start with the activity, the buy info and the
                // proxy; its return value is not used.
                ReflectUtil.invokeObjectMethod(MiCommplatformClass,MiCommplatformObject,"miUniPay",new Class[]{Activity.class,MiBuyInfoClass,XiaoMiPayListenerClass},new Object[]{activity,buyInfo,proxy},null);
            } catch (Exception e) {
                e.printStackTrace();
                PayUtils.sendPayFailMessage(payCallBack, "小米支付失败...");
            }
        }else{
            LogUtil.i("计费信息为空,无法正常计费...");
            PayUtils.sendPayFailMessage(payCallBack, "计费信息为空,无法正常计费...");
        }
    }
    private void login(Activity activity, final LoginCallback loginCallback){
        try {
            // If start has not loaded XiaoMiLoginListenerClass, building the proxy throws, and the
            // catch below reports onFail(-1).
            InvocationHandler invocationHandler = new XiaoMiLoginListener(loginCallback);
            Object proxy = Proxy.newProxyInstance(activity.getClassLoader(), new Class[] { XiaoMiLoginListenerClass }, invocationHandler);

            // miLogin needs both the class and the singleton. Without them the callback gets
            // onFail with -1 at once, which pay turns into a fail message.
            if(MiCommplatformObject != null && MiCommplatformClass != null){
                ReflectUtil.invokeObjectMethod(MiCommplatformClass,MiCommplatformObject,"miLogin",new Class[]{Activity.class,XiaoMiLoginListenerClass},new Object[]{activity,proxy},null);
            }else {
                LogUtil.i("反射出错，登录账号失败...");
                loginCallback.onFail(-1, "反射出错，登录账号失败...");
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginCallback.onFail(-1, "登录反射出错...");
        }
    }

    public boolean isLogin() {
        Object isLogin = null;
        try {
            // If the class or the singleton is null, invokeObjectMethod returns its default null
            // without making the call, so the result below is false.
            isLogin = ReflectUtil.invokeObjectMethod(MiCommplatformClass,MiCommplatformObject,"isMiAccountLogin", new Class[]{}, new Object[]{}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLogin!=null ? (Boolean) isLogin : false;
    }


}
