// Stand-in for the Coolpad pay SDK's entry class (test code, never shipped): created with an app id,
// billing answers cancelled (-2) unless a test calls setNextPayPaid(); a bad order answers failed (-1).
package com.yulong.paysdk.api;

import android.app.Activity;
import android.content.Context;

import com.yulong.paysdk.beens.CoolPayResult;
import com.yulong.paysdk.beens.PayInfo;
import com.yulong.paysdk.payinterface.IPayResult;

public class CoolpayApi {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = -1;
    public static final int PAY_CANCEL = -2;

    private static boolean nextPayPaid;

    private final String appId;

    private CoolpayApi(String appId) {
        this.appId = appId;
    }

    public static CoolpayApi createCoolpay(Context context, String appId) {
        return new CoolpayApi(appId);
    }

    /**
     * The result arrives before startPay returns, with no pay screen shown, unlike the Coolpad
     * SDK, which reports after its checkout closes.
     */
    public void startPay(Activity activity, PayInfo info, IPayResult result) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (appId == null || !appId.equals(info.getAppId()) || info.getPayKey() == null || info.getName() == null
                || info.getPrice() <= 0 || info.getQuantity() < 1 || info.getCpOrder() == null) {
            result.onResult(new CoolPayResult(PAY_FAIL, "appId, payKey, name, price, quantity and cpOrder are required"));
        } else if (paid) {
            result.onResult(new CoolPayResult(PAY_SUCCESS, "paid " + info.getCpOrder() + " " + info.getPrice() * info.getQuantity()));
        } else {
            result.onResult(new CoolPayResult(PAY_CANCEL, "cancelled " + info.getCpOrder()));
        }
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }
}
