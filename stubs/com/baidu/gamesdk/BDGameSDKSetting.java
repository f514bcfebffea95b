// Stand-in for the Baidu game SDK's set-up (test code, never shipped): app id and key.
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    private int appID;
    private String appKey;

    public void setAppID(int appID) { this.appID = appID; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public int getAppID() { return appID; }
    public String getAppKey() { return appKey; }
}
