// Stand-in for the Anzhi single-game SDK's callback (test code, never shipped): init (code 0 is done),
// pay (200 paid, 201 failed, 202 cancelled; orderInfo is the SDK's answer) and exit.
package com.anzhi.sdk.middle.single.manage;

public interface SingleGameCallBack {
    void onInitFinish(int code, String msg);

    void onPayCallBack(int statusCode, String orderInfo);

    void onExitGame();
}
