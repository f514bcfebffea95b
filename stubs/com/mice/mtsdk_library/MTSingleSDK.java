// Stand-in for the Meitu single-game SDK's entry class (test code, never shipped): init with an app id and key,
// billing answers failed (unpaid) unless a test calls setNextPayPaid().
package com.mice.mtsdk_library;

import android.app.Activity;

import com.mice.mtsdk_library.BaseFunctionListener.initListener;
import com.mice.mtsdk_library.entity.PayInfo;

public class MTSingleSDK {
    public static final int ERROR_NOT_INIT = -1;
    public static final int ERROR_BAD_ORDER = -2;
    public static final int ERROR_UNPAID = -3;

    private static final MTSingleSDK INSTANCE = new MTSingleSDK();
    private static boolean nextPayPaid;

    private String appId;

    public static MTSingleSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId, String appKey, int orientation, initListener listener) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            listener.onFail(ERROR_NOT_INIT, "appId and appKey are required");
            return;
        }
        this.appId = appId;
        listener.onSuccess(appId);
    }

    /**
     * The listener runs before pay returns, with no pay screen shown, unlike the Meitu SDK, which
     * reports after its own checkout closes.
     */
    public void pay(Activity activity, PayInfo info, initListener listener) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (appId == null) {
            listener.onFail(ERROR_NOT_INIT, "init has not run");
        } else if (!appId.equals(info.getAppId()) || info.getAmount() == null || info.getCpOrderId() == null) {
            listener.onFail(ERROR_BAD_ORDER, "appId, amount and cpOrderId are required");
        } else if (paid) {
            listener.onSuccess("paid " + info.getCpOrderId() + " " + info.getAmount());
        } else {
            listener.onFail(ERROR_UNPAID, "unpaid " + info.getCpOrderId());
        }
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }
}
