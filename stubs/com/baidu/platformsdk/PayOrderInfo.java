// Stand-in for the Baidu platform SDK's order (test code, never shipped).
package com.baidu.platformsdk;

public class PayOrderInfo {
    private String cooperatorOrderSerial, productName, extInfo;
    private long totalPriceCent;

    public void setCooperatorOrderSerial(String v) { cooperatorOrderSerial = v; }
    public void setProductName(String v) { productName = v; }
    public void setTotalPriceCent(long v) { totalPriceCent = v; }
    public void setExtInfo(String v) { extInfo = v; }
    public String getCooperatorOrderSerial() { return cooperatorOrderSerial; }
    public String getProductName() { return productName; }
    public long getTotalPriceCent() { return totalPriceCent; }
}
