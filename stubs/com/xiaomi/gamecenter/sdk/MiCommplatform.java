// Stand-in for the Xiaomi game center SDK's entry class (test code, never shipped): set up with an app id
// and key, sign-in always answers logged in, billing answers cancelled unless a test calls setNextPayPaid().
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_FAIL = -102;
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAILURE = -18003;
    public static final int PAY_CANCEL = -18004;

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private static MiAppInfo appInfo;
    private static boolean nextPayPaid;
    private static MiBuyInfo lastOrder;

    private MiAccountInfo account;

    public static void Init(Context context, MiAppInfo appInfo) {
        if (appInfo.getAppId() == null || appInfo.getAppId().isEmpty() || appInfo.getAppKey() == null || appInfo.getAppKey().isEmpty()) {
            throw new IllegalArgumentException("appId and appKey are required");
        }
        MiCommplatform.appInfo = appInfo;
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** Signs in at once once Init has run; before it, fails. */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (appInfo == null) {
            listener.finishLoginProcess(LOGIN_FAIL, null);
            return;
        }
        account = new MiAccountInfo(appInfo.getAppId() + ":" + activity.getPackageName());
        listener.finishLoginProcess(LOGIN_SUCCESS, account);
    }

    public boolean isMiAccountLogin() {
        return account != null;
    }

    /**
     * The listener runs before miUniPay returns, with no pay screen shown, unlike Xiaomi's SDK,
     * which answers only after the player leaves its checkout.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastOrder = buyInfo;
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (appInfo == null || account == null || buyInfo.getCpOrderId() == null || buyInfo.getProductCode() == null || buyInfo.getCount() < 1) {
            listener.finishPayProcess(PAY_FAILURE);
        } else {
            listener.finishPayProcess(paid ? PAY_SUCCESS : PAY_CANCEL);
        }
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }

    /** The last order handed to miUniPay. */
    public static MiBuyInfo lastOrder() {
        return lastOrder;
    }

    /** The app info given to Init, null before it. */
    public static MiAppInfo appInfo() {
        return appInfo;
    }
}
