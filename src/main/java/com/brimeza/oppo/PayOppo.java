/*
 * Adapts the Oppo game-center SDK to the IPayThird payment contract through reflection, so the
 * SDK's classes and methods are looked up by name at runtime. init reads a secret key, calls the
 * SDK's static init and stores the instance returned by getInstance in GameCenterSdkObject.
 * onPause, exit and pay all call methods on that stored instance, so init has to run first; before
 * it, pay returns without doing anything. Results reach the caller as messages on the supplied
 * Handler, either from the dynamic-proxy callbacks or from PayUtils when a call fails.
 */
package com.brimeza.oppo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.oppo.callback.OppoExitCallback;
import com.brimeza.oppo.callback.OppoPayCallBack;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.StringsUtil;
import com.util.ThirdTool;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

public class PayOppo implements IPayThird {
    /**
     * 支付渠道类型
     */
    private final static String PAY_NAME = "oppo";
    private final static String PAY_VERSION = "1";

    /**
     * Holds the instance returned by getInstance in init; it stays null until init succeeds, and
     * every later SDK call targets it.
     */
    private Object GameCenterSdkObject = null;

    @Override
    public String getPayType() {
        return PAY_NAME;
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
        // Depends only on PayUtils and the SDK class name, not on GameCenterSdkObject, so it can
        // return true while init has not run or has failed.
        return PayUtils.hasAddThirdSdk("com.nearme.game.sdk.GameCenterSDK");
    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {

    }

    @Override
    public void onDestroy(Activity act) {

    }

    @Override
    public void onRetart(Activity act) {

    }

    @Override
    public void onResume(Activity act) {

    }

    @Override
    public void onPause(Activity act) {
        try {
            // If init never set GameCenterSdkObject, the target passed here is null; any exception
            // is only logged, so the lifecycle call still returns normally.
            ReflectUtil.invokeObjectMethod("com.nearme.game.sdk.GameCenterSDK", GameCenterSdkObject, "onPause", new Class[] {}, new Object[] {}, null);

        } catch (Exception e) {
            // Logs the cause when there is one, because an exception thrown inside a reflectively
            // invoked method usually arrives wrapped, with the real error as its cause.
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStop(Activity act) {

    }

    @Override
    public void onStart(Activity act) {

    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public boolean init(Context act, Handler handler) {
        boolean isInitState = true;
        // An empty key makes init return false without calling the SDK, which leaves
        // GameCenterSdkObject null.
        String appSecret = OppoUtil.getOppoSecretKey(act);
        if (StringsUtil.isStringEmpty(appSecret)) {
            LogUtil.i("获取到的appSecret为空");
            isInitState = false;
        } else {
            try {
                // The static init with the secret and context runs before getInstance. An
                // exception from either step leaves isInitState false.
                ReflectUtil.invokeStaticMethod("com.nearme.game.sdk.GameCenterSDK", "init", null, new Class[] { String.class, Context.class }, appSecret, act);
                GameCenterSdkObject = ReflectUtil.invokeStaticMethod("com.nearme.game.sdk.GameCenterSDK", "getInstance", null);
                LogUtil.i("GameCenterSdkObject的值为"+GameCenterSdkObject);
            } catch (Exception e) {
                LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
                isInitState = false;
            }

        }

        return isInitState;
    }

    @Override
    public void start(Activity act, Handler handler) {

    }

    @Override
    public void exit(Activity act, Handler handler) {
        try {
            Class<?> gameExitCallbackClass = Class.forName("com.nearme.game.sdk.callback.GameExitCallback");
            // GameExitCallback is only known at runtime, so a dynamic proxy implements it and
            // routes its calls to OppoExitCallback, which gets the activity and the handler.
            Object oppoExitCallBack = Proxy.newProxyInstance(act.getClassLoader(), new Class[] { gameExitCallbackClass }, new OppoExitCallback(act, handler));
            ReflectUtil.invokeObjectMethod("com.nearme.game.sdk.GameCenterSDK",GameCenterSdkObject, "onExit", new Class[] { Activity.class, gameExitCallbackClass }, new Object[] { act, oppoExitCallBack }, null);

        } catch (Exception e) {
            e.printStackTrace();
            // A failure to load the callback type or to invoke onExit is reported to the handler
            // as a pay-fail message.
            PayUtils.sendPayFailMessage(handler, "oppo退出失败...");
        }
    }

    @Override
    public void pay(Activity act, ThirdPayInfo payInfo, Handler handler) {
        if (payInfo == null) {
            LogUtil.i("计费信息为空...");
            return;
        }
        // Neither early return posts anything to the handler, so a caller waiting for a message
        // gets none in these cases.
        if (act == null || GameCenterSdkObject == null) {
            LogUtil.i("GameInterfaceObject 反射出错...");
            return;
        }

        try {
            Class<?> PayInfoClass = Class.forName("com.nearme.game.sdk.common.model.biz.PayInfo");
            Constructor<?> constructor = PayInfoClass.getConstructor(String.class, String.class, int.class);
            // The SDK's PayInfo is built from the order id, cpParam and the price converted by
            // ThirdTool.castPriceToInt. Description, name and callback URL are then set through
            // its setters.
            Object payInfoObject = constructor.newInstance(payInfo.orderId, payInfo.cpParam, ThirdTool.castPriceToInt(payInfo.price));
            ReflectUtil.invokeObjectMethod(PayInfoClass, payInfoObject, "setProductDesc", new Class[] { String.class }, new Object[] { payInfo.produceDesc }, null);
            ReflectUtil.invokeObjectMethod(PayInfoClass, payInfoObject, "setProductName", new Class[] { String.class }, new Object[] { payInfo.produceName }, null);
            ReflectUtil.invokeObjectMethod(PayInfoClass, payInfoObject, "setCallbackUrl", new Class[] { String.class }, new Object[] { OppoUtil.getOppoCallcakUrl(act) }, null);
            Class<?> SinglePayCallbackClass = Class.forName("com.nearme.game.sdk.callback.SinglePayCallback");

            //注册回调监听
            Object oppoPayCallBack = Proxy.newProxyInstance(act.getClassLoader(),
                    new Class[] { SinglePayCallbackClass }, new OppoPayCallBack(handler));
            // doSinglePay receives the activity, the PayInfo and a proxy for SinglePayCallback.
            // The result arrives later through OppoPayCallBack, while any exception here posts a
            // fail message immediately.
            ReflectUtil.invokeObjectMethod("com.nearme.game.sdk.GameCenterSDK", GameCenterSdkObject, "doSinglePay", new Class[] { Context.class, PayInfoClass, SinglePayCallbackClass }, new Object[] { act, payInfoObject, oppoPayCallBack }, null);

        } catch (Exception e) {
            LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            PayUtils.sendPayFailMessage(handler, "oppo支付失败...");
        }

    }

}
