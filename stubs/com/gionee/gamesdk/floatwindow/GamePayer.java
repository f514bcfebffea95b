// Stand-in for the Gionee game SDK's payer (test code, never shipped): pays an order placed with the api key
// given to GamePlatform.init; the SDK's GamePayCallback is an interface here.
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;

import com.gionee.gamesdk.OrderInfo;

public class GamePayer {

    public interface GamePayCallback {
        void onPaySuccess();

        void onPayCancel();

        void onPayFail(String stateCode);
    }

    public GamePayer(Activity activity) {
    }

    public void pay(OrderInfo orderInfo, GamePayCallback callback) {
        boolean paid = GamePlatform.nextPayPaid;
        GamePlatform.nextPayPaid = false;
        if (GamePlatform.apiKey == null) {
            callback.onPayFail("not initialised: " + orderInfo.getOutOrderNo());
        } else if (!GamePlatform.apiKey.equals(orderInfo.getApiKey()) || isEmpty(orderInfo.getOutOrderNo())
                || isEmpty(orderInfo.getSubmitTime())) {
            callback.onPayFail("bad order: " + orderInfo.getApiKey() + " " + orderInfo.getOutOrderNo());
        } else if (paid) {
            callback.onPaySuccess();
        } else {
            callback.onPayCancel();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
