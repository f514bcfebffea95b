/*
 * Static entry point that forwards init, start, exit, lifecycle and pay calls to a single
 * IPayThird implementation. The implementation is fetched from ThirdPayFactory on the first call
 * to getInstance and cached in the static field pay, so every later call reaches the same object.
 * Pay requests are first turned into a ThirdPayInfo through PayUtils. When that lookup returns
 * null, the handler gets a failure message instead and the implementation is never called.
 * setThirdData alone skips the implementation and goes straight to ThirdDataCenter.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.ThirdDataCenter;
import com.brimeza.ThirdPayFactory;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;

import java.util.Map;

/**
 * 第三方对外的接口
 */
public class ThirdPay {

    public static void exit(Activity activity, Handler callback) {
        LogUtil.i("执行第三方的退出...");
        getInstance().exit(activity, callback);
    }

    /**
     * 获取当前的实例
     */
    public static IPayThird getInstance() {
        // The factory is asked only while the field is still null; after that the cached object is
        // returned.
        if (pay == null) {
            pay = ThirdPayFactory.getThirdPay();
        }
        return pay;
    }

    public static String getThirdPayType() {
        return getInstance().getPayType();
    }

    public static void init(Context context, Handler handler) {
        LogUtil.i("进行第三方的初始化...");
        getInstance().init(context, handler);
        LogUtil.i("执行初始化完毕...");
    }

    public static boolean isInit() {
        return getInstance().isInit();
    }

    /**
     * Does the same check as isInit() and adds a log line; the context argument is not read.
     */
    public static boolean isInit(Context context) {
        boolean isInit = getInstance().isInit();
        if (!isInit) {
            LogUtil.i("没有加入第三方jar包");
        } else {
            LogUtil.i("已加入第三方jar包，开始执行初始化");
        }
        return isInit;
    }

    public static void onActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        LogUtil.i("执行第三方onActivityResult");
        getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onDestroy(Activity activity) {
        LogUtil.i("执行第三方onDestroy");
        getInstance().onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        LogUtil.i("执行第三方onNewIntent");
        getInstance().onNewIntent(activity, intent);
    }

    public static void onPause(Activity activity) {
        LogUtil.i("执行第三方onPause");
        getInstance().onPause(activity);
    }

    public static void onReStart(Activity activity) {
        LogUtil.i("执行第三方onReStart");
        // The implementation method is spelled onRetart, so this wrapper maps onReStart onto that
        // name.
        getInstance().onRetart(activity);
    }

    public static void onResume(Activity activity) {
        LogUtil.i("执行第三方onResume");
        getInstance().onResume(activity);
    }

    public static void onStart(Activity activity) {
        LogUtil.i("执行第三方onStart");
        getInstance().onStart(activity);
    }

    public static void onStop(Activity activity) {
        LogUtil.i("执行第三方onStop");
        getInstance().onStop(activity);
    }

    public static void pay(Activity activity, String payCode, Handler handler) {
        // Passes null for both order id and CP parameter, so the values PayUtils looked up for
        // payCode are kept unchanged.
        pay(activity, payCode, null, null, handler);
    }

    public static void pay(Activity activity, String payCode,
                           String cpOrdeId, String cpParam, Handler handler) {
        LogUtil.i("进行第三方支付...");
        ThirdPayInfo info = PayUtils.getPayInfo(activity, payCode);
        if (info == null) {
            PayUtils.sendPayFailMessage(handler, "计费点信息为空...");
            LogUtil.i("计费点信息为空....");
        } else {
            // Caller values replace the looked-up ones only when they are non-null. For example,
            // pay(a, code, "A1", null, h) sets orderId to A1 and leaves cpParam as PayUtils filled
            // it.
            if (cpOrdeId != null) {
                info.orderId = cpOrdeId;
            }
            if (cpParam != null) {
                info.cpParam = cpParam;
            }
            LogUtil.i("支付信息为：" + info.toString());
            getInstance().pay(activity, info, handler);
        }
    }

    /**
     * The whole pay info is built from the map, and there is no override step afterwards.
     */
    public static void pay(Activity activity, Map<String, String> parm, Handler handler) {
        LogUtil.i("进行新第三方支付...");
        ThirdPayInfo info = PayUtils.getPayInfo(activity, parm);
        if (info == null) {
            PayUtils.sendPayFailMessage(handler, "计费点信息为空...");
            LogUtil.i("计费点信息为空....");
        } else {
            LogUtil.i("支付信息为：" + info.toString());
            getInstance().pay(activity, info, handler);
        }
    }

    public static void setThirdData(Context context, String thirdData) {
        ThirdDataCenter.parseThirdData(context, thirdData);
    }

    public static void start(Activity activity, Handler callback) {
        LogUtil.i("执行第三方的start方法...");
        getInstance().start(activity, callback);
    }

    //支付对象
    private static IPayThird pay;
}
