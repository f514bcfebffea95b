// Stand-in for the YSDK entry class (test code, never shipped): keeps the Activity and Intent it was started
// with; login answers logged in on the platform asked for, and getLoginRecord fills a UserLoginRet with that;
// recharge refuses while nobody is logged in or the amount is not a whole number above 0, else answers
// cancelled (flag 4001), or paid when a test has called setNextPayPaid().
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static Activity activity;
    private static Intent intent;
    private static ePlatform platform;
    private static boolean nextPayPaid;

    public static void onCreate(Activity activity) {
        YSDKApi.activity = activity;
    }

    public static void handleIntent(Intent intent) {
        YSDKApi.intent = intent;
    }

    /**
     * Login in this stub only records the platform and notifies no listener, unlike YSDK, which
     * hands over to QQ or WeChat to sign in and reports through its user listener.
     */
    public static void login(ePlatform platform) {
        if (activity != null) {
            YSDKApi.platform = platform;
        }
    }

    public static void getLoginRecord(UserLoginRet ret) {
        ret.flag = platform != null ? 0 : UserLoginRet.NOT_LOGGED_IN;
    }

    /**
     * zoneId, isCanChange and appResData are ignored in this stub, and the listener runs before
     * recharge returns, unlike YSDK, which shows its pay screen and reports only after the player
     * leaves it.
     */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData, String ysdkExtInfo, PayListener listener) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (platform == null) {
            listener.OnPayNotify(new PayRet(-1, -1, 3100, "not logged in"));
        } else if (!saveValue.matches("[0-9]+") || Long.parseLong(saveValue) < 1) {
            listener.OnPayNotify(new PayRet(-1, -1, 4010, "saveValue is not a whole number above 0: " + saveValue));
        } else if (paid) {
            listener.OnPayNotify(new PayRet(0, 0, 0, "paid " + saveValue + " for " + ysdkExtInfo));
        } else {
            listener.OnPayNotify(new PayRet(-1, -1, 4001, "cancelled paying " + saveValue));
        }
    }

    public static void logout() {
        platform = null;
    }

    /** A test's own call: the next recharge answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }

    /** The Activity given to onCreate. */
    public static Activity activity() {
        return activity;
    }

    /** The Intent given to handleIntent. */
    public static Intent intent() {
        return intent;
    }

    /** The platform logged in on, null while nobody is logged in. */
    public static ePlatform platform() {
        return platform;
    }
}
