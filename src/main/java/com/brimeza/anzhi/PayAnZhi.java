/*
 * Implements IPayThird by driving an external single-player payment SDK entirely through
 * reflection, so this code compiles without that SDK and isInit can report whether its classes are
 * present. init installs the SDK's exception handler. start posts app data to a server, and in the
 * response callback it builds a CPInfo, obtains the AnzhiSingleSDK singleton and calls its init
 * with a dynamic proxy. The SDK class and instance stored there are shared by exit, pay and the
 * lifecycle forwards, so those calls only reach the SDK after start's callback has run. Before
 * each SDK call that can report back, the Handler to notify is put into AnZhiInitCallback's static
 * callback field.
 */
package com.brimeza.anzhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.anzhi.callback.AnZhiInitCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.NetUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

/**
 * 安智的支付方式
 */
public class PayAnZhi implements IPayThird {
    private static final String PAY_TYPE = "anzhi";
    private static final String PAY_VERSION = "3.7.0.1";
    /**
     * Set only inside start's network callback. Until then both fields are null, and every
     * reflective forward below has no SDK object to call.
     */
    private Class<?> anzhiSingleSDKClass = null;
    private Object anzhiSingleSDKObject = null;
    /**
     * Resolved in init; it stays null if init has not run or failed.
     */
    public static Class<?> Base64Class = null;

    @Override
    public void exit(Activity activity, Handler callback) {
        try {
            // The handler is stored before exitGame so the proxy's callback side works with the
            // handler of this call. Each later call replaces it.
            AnZhiInitCallback.callback = callback;
            ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass,
                    anzhiSingleSDKObject, "exitGame", new Class[]{Activity.class},
                    new Object[]{activity}, null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(e + "");
        }
    }

    @Override
    public String getPayType() {
        return PAY_TYPE;
    }

    @Override
    public String getPayVersion() {
        return PAY_VERSION;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean init(Context context, Handler callback) {
        try {
            // A missing SDK class makes the whole method return false. The process-wide default
            // uncaught exception handler is replaced only when both lookups and the construction
            // succeed.
            Base64Class = Class.forName("com.anzhi.sdk.middle.single.util.Base64");
            Class AnzhiSDKExceptionHandlerClass = Class.forName("com.anzhi.sdk.middle.single.manage.AnzhiSDKExceptionHandler");
            Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) ReflectUtil.newInstance(
                    AnzhiSDKExceptionHandlerClass, new Class[]{Context.class}, new Object[]{context}));
        } catch (Exception e) {
            LogUtil.e("Application初始化反射出错" + e);
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean isInit() {
        // Only a presence check: loading the singleton class by name shows the SDK is on the
        // classpath, without creating anything.
        try {
            Class.forName("com.anzhi.sdk.middle.single.manage.AnzhiSingleSDK");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Failures in the lifecycle forwards are only printed and never reach the calling
            // Activity.
            ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass, anzhiSingleSDKObject, "onActivityResultInvoked",
                    new Class[]{int.class, int.class, Intent.class},
                    new Object[]{requestCode, resultCode, data}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {

    }

    /**
     * No SDK call is made for destroy, restart or attached-to-window, so these methods stay empty.
     */
    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        try {
            ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass, anzhiSingleSDKObject, "onNewIntentInvoked",
                    new Class[]{Intent.class}, new Object[]{intent}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        try {
            ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass, anzhiSingleSDKObject, "onPauseInvoked",
                    new Class[]{}, new Object[]{}, null);
        } catch (Exception e) {
            LogUtil.e("" + e.getMessage());
        }
    }

    @Override
    public void onResume(Activity activity) {
        try {
            ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass, anzhiSingleSDKObject, "onResumeInvoked",
                    new Class[]{}, new Object[]{}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRetart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {
        try {
            ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass, anzhiSingleSDKObject, "onStartInvoked",
                    new Class[]{}, new Object[]{}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop(Activity activity) {
        try {
            ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass, anzhiSingleSDKObject, "onStopInvoked",
                    new Class[]{}, new Object[]{}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo info, Handler callback) {
        try {
            // The plain pay string is built from info and then encrypted with the app secret
            // through Des3Util. The SDK's own MD5 class encodes the secret, and both strings are
            // passed to AnzhiSingleSDK.pay.
            String payInfo = AnZhiUitl.getPayInfo(info);
            // Set before the SDK pay call so the result callback reports to this call's handler.
            AnZhiInitCallback.callback = callback;
            String encryptPayInfo = Des3Util.encrypt(payInfo, AnZhiParam.AN_ZHI_APP_SECRET);
            String encryptMd5 = (String) ReflectUtil.invokeStaticMethod("com.anzhi.sdk.middle.single.util.MD5",
                    "encodeToString",
                    null,
                    new Class[]{String.class},
                    AnZhiParam.AN_ZHI_APP_SECRET);
            ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass,
                    anzhiSingleSDKObject,
                    "pay",
                    new Class[]{String.class, String.class},
                    new Object[]{encryptPayInfo, encryptMd5},
                    null);
        } catch (Exception e) {
            // On this path any reflection or encryption failure is sent to the caller's handler as
            // a pay failure, so the caller still gets an answer.
            e.printStackTrace();
            LogUtil.e("安智支付反射错误" + e);
            PayUtils.sendPayFailMessage(callback, "安智支付反射错误" + e);
        }
    }

    @Override
    public void start(final Activity activity, final Handler callback) {
        // The post body names this channel through getPayType and getPayVersion. The app key is
        // read from the Activity before the request, so it is already set when the response
        // arrives.
        String postData = PayUtils.getPostData(activity,
                getPayType(),
                getPayVersion());
        AnZhiParam.AN_ZHI_APP_KEY = AnZhiUitl.getAnZhiAppKey(activity);
        NetUtil.post("https://multisdk.example:28077",
                postData,
                false,
                new NetUtil.PostCallback() {

                    @Override
                    public void callback(String result) {
                        // The response goes to AnZhiUitl first; the rest of this callback reads
                        // the key and secret from AnZhiParam.
                        AnZhiUitl.parseGetValueToList(result);
                        Object anzhiCpInfo = null;
                        Class<?> anzhiCpInfoClass = null;
                        try {
                            anzhiCpInfoClass = Class.forName("com.anzhi.sdk.middle.single.manage.CPInfo");
                            // A CPInfo instance is created and given the app key and secret
                            // through its setters.
                            anzhiCpInfo = ReflectUtil.newInstance(anzhiCpInfoClass);
                            ReflectUtil.invokeObjectMethod(anzhiCpInfoClass,
                                    anzhiCpInfo,
                                    "setAppKey",
                                    new Class[]{String.class},
                                    new Object[]{AnZhiParam.AN_ZHI_APP_KEY},
                                    null);
                            ReflectUtil.invokeObjectMethod(anzhiCpInfoClass,
                                    anzhiCpInfo,
                                    "setSecret",
                                    new Class[]{String.class},
                                    new Object[]{AnZhiParam.AN_ZHI_APP_SECRET},
                                    null);
                            // These assignments fill the instance fields that exit, pay and the
                            // lifecycle forwards use.
                            anzhiSingleSDKClass = Class.forName("com.anzhi.sdk.middle.single.manage.AnzhiSingleSDK");
                            anzhiSingleSDKObject = ReflectUtil.invokeStaticMethod(anzhiSingleSDKClass,
                                    "getInstance",
                                    new Class[]{},
                                    new Object[]{},
                                    null);
                            AnZhiInitCallback.callback = callback;
                            Class<?> gameCallBackClass = Class.forName("com.anzhi.sdk.middle.single.manage.SingleGameCallBack");
                            // A dynamic proxy implements the SDK's SingleGameCallBack interface,
                            // which cannot be named at compile time. Every callback method invoked
                            // on it goes to AnZhiInitCallback along with the activity and the SDK
                            // instance.
                            Object proxy = Proxy.newProxyInstance(
                                    activity.getClassLoader(),//类加载器
                                    new Class[]{gameCallBackClass},//要代理的接口
                                    new AnZhiInitCallback(activity, anzhiSingleSDKClass, anzhiSingleSDKObject)//得到交给InvocationHandler接口的子类实例,是要代理的对象
                            );

                            ReflectUtil.invokeObjectMethod(anzhiSingleSDKClass, anzhiSingleSDKObject, "init", new Class[]{Activity.class, String.class, String.class, gameCallBackClass},
                                    new Object[]{activity, AnZhiParam.AN_ZHI_APP_KEY, AnZhiParam.AN_ZHI_APP_SECRET, proxy}, null);
                        } catch (Exception e) {
                            // If a step fails, fields already assigned keep their values and the
                            // error is only logged; the start handler is not notified here.
                            e.printStackTrace();
                            LogUtil.e("Anzhi Activity onCreat() 反射出错" + e);
                        }
                    }
                });
    }
}
