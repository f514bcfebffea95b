// Stand-in for the Coolpad pay SDK's pay result (test code, never shipped): status 0 paid, -1 failed, -2 cancelled.
package com.yulong.paysdk.beens;

public class CoolPayResult {
    private final int resultStatus;
    private final String result;

    public CoolPayResult(int resultStatus, String result) {
        this.resultStatus = resultStatus;
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public int getResultStatus() {
        return resultStatus;
    }
}
