// Stand-in for the Anzhi single-game SDK's app info holder (test code, never shipped).
package com.anzhi.sdk.middle.single.manage;

public class CPInfo {
    private String appKey;
    private String secret;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
