// Stand-in for the Gionee game SDK's order (test code, never shipped): the order that the game's server placed.
package com.gionee.gamesdk;

public class OrderInfo {
    private String apiKey;
    private String outOrderNo;
    private String submitTime;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public String getSubmitTime() {
        return submitTime;
    }
}
