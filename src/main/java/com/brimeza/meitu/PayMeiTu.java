/*
 * Connects the game to the MeiTu single-player SDK behind IPayThird, calling the SDK only through
 * reflection. init must run first: it loads MTSingleSDK and stores its singleton, which start and
 * pay use as the call target. start reads the app id, app key and orientation from MeiTuUtil and
 * calls the SDK's init with a listener proxy backed by InitMeiTuCallback. pay fills a PayInfo
 * object through its setters and calls the SDK's pay with a proxy backed by PayMeiTuCallback.
 * Exceptions are logged, and in pay they are also sent to the handler as a fail message.
 */
package com.brimeza.meitu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.meitu.callback.InitMeiTuCallback;
import com.brimeza.meitu.callback.PayMeiTuCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;

public class PayMeiTu implements IPayThird {

    /**
     * Set by init and used as the class and call target for the SDK calls in start and pay. Both
     * stay null if init never ran.
     */
    Class<?> MtSingleSdkClass = null;
    Object MtSingleSdkObject = null;

    private static final String PAY_TYPE = "meitu";
    private static final String PAY_VERSION = "1.4.5";

    // 初始化方法
    @Override
    public boolean init(Context context, Handler handler) {
        // Becomes true only when neither the class lookup nor getInstance throws.
        boolean result = false;
        try {
            MtSingleSdkClass = ReflectUtil.RefClass("com.mice.mtsdk_library.MTSingleSDK");
            MtSingleSdkObject = ReflectUtil.invokeStaticMethod(MtSingleSdkClass, "getInstance",
                    new Class[]{}, new Object[]{}, null);
            result = true;
        } catch (Exception e) {
            // Logs the cause when there is one, which for a wrapping exception such as
            // reflection's InvocationTargetException is the underlying error. Otherwise it logs
            // the exception itself.
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }

        return result;
    }

    // 数据初始化
    @Override
    public void initData(Context context){

    }

    @Override
    public void start(Activity activity, Handler handler) {
        try {
            // 获取参数
            String strMtAppID = MeiTuUtil.getMeiTuAppId(activity);
            String strMtAppKey = MeiTuUtil.getMeiTuAppKey(activity);
            // The int is boxed in the argument array. Declaring int.class in the parameter types
            // lets the lookup match an init that takes a primitive int.
            int MTOrientation = MeiTuUtil.getMeiTuScreenType(activity);

            // The listener interface is loaded by name and handed to Proxy, so the SDK receives an
            // object of its own type. InitMeiTuCallback answers that object's calls, holding the
            // handler.
            Class<?> InitListenerMeiTuClass = ReflectUtil.RefClass("com.mice.mtsdk_library.BaseFunctionListener.initListener");
            Object MeiTuProxy = Proxy.newProxyInstance(activity.getClassLoader(),
                    new Class[]{InitListenerMeiTuClass},
                    new InitMeiTuCallback(handler));

            // 初始化
            ReflectUtil.invokeObjectMethod(MtSingleSdkClass, MtSingleSdkObject, "init",
                    new Class[]{
                            Activity.class,
                            String.class,
                            String.class,
                            int.class,
                            InitListenerMeiTuClass
                    },
                    new Object[]{
                            activity,
                            strMtAppID,
                            strMtAppKey, MTOrientation,
                            MeiTuProxy
                    }, null);
        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void exit(Activity activity, Handler handler) {
        // Reports success at once through PayUtils.sendPaySuccessMessage, and exit makes no SDK
        // call.
        PayUtils.sendPaySuccessMessage(handler, "美图执行退出接口...");
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo info, Handler handler) {
        try {
            // 获取第三方MeiTuSDK的类信息
            Class<?> PayInfoClass = ReflectUtil.RefClass("com.mice.mtsdk_library.entity.PayInfo");
            Object PayInfoObject = ReflectUtil.newInstance(PayInfoClass);
            // The app id is read again because setAppId needs it; start does not keep the value it
            // read.
            String strMtAppID = MeiTuUtil.getMeiTuAppId(activity);
            // The setters then receive info.price as given, the app id, info.orderId, a fixed
            // extension value "xxx" and server id "1". A null PayInfoObject skips payment and is
            // only logged, so the handler gets no message in that case.
            if(PayInfoObject != null){
                // 设置参数数据
                // 1、金额
                ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setAmount",
                        new Class[]{String.class},
                        new Object[]{info.price}, null);
                // 2、应用ID
                ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setAppId",
                        new Class[]{String.class},
                        new Object[]{strMtAppID}, null);
                // 3、订单ID
                ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setCpOrderId",
                        new Class[]{String.class},
                        new Object[]{info.orderId}, null);
                // 4、拓展参数
                ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setExtrend",
                        new Class[]{String.class},
                        new Object[]{"xxx"}, null);
                // 5、服务器的ID
                ReflectUtil.invokeObjectMethod(PayInfoClass, PayInfoObject, "setCpServerId",
                        new Class[]{String.class},
                        new Object[]{"1"}, null);

                // 回调
                Class<?> PayListenerClass = ReflectUtil.RefClass("com.mice.mtsdk_library.BaseFunctionListener.initListener");
                // A new proxy on each call means PayMeiTuCallback receives this call's handler.
                Object PayListenerMeiTuProxy = Proxy.newProxyInstance(activity.getClassLoader(),
                        new Class[]{PayListenerClass},
                        new PayMeiTuCallback(handler));
                // 支付
                ReflectUtil.invokeObjectMethod(MtSingleSdkClass, MtSingleSdkObject, "pay",
                        new Class[]{Activity.class, PayInfoClass, PayListenerClass},
                        new Object[]{activity, PayInfoObject, PayListenerMeiTuProxy}, null);
            }else{
                LogUtil.e("获取不到支付信息...");
            }
        } catch (Exception e) {
            // Failures are logged and reported to the caller as a failed pay.
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            PayUtils.sendPayFailMessage(handler, "美图支付失败...");
        }
    }

    /**
     * No SDK teardown is done here, and MtSingleSdkObject keeps the singleton reference.
     */
    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRetart(Activity activity) {

    }

    /**
     * 获取第三方支付SDK的类型
     * @return
     */
    @Override
    public String getPayType() {
        return PAY_TYPE;
    }

    /**
     * 获取第三方支付SDK的版本号
     * @return
     */
    @Override
    public String getPayVersion() {
        return PAY_VERSION;
    }

    /**
     * 判断是否已经接入该第三方支付SDK
     * @return
     */
    @Override
    public boolean isInit() {
        // Uses only a class name and not MtSingleSdkObject, so the answer does not depend on init
        // having run.
        return PayUtils.hasAddThirdSdk("com.mice.mtsdk_library.MTSingleSDK");
    }
}
