// Stand-in for the vivo union SDK's order (test code, never shipped): built through its Builder.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private String appId, cpOrderNo, orderAmount, productName, productDesc, extInfo, notifyUrl, vivoSignature;

    public String getAppId() { return appId; }
    public String getCpOrderNo() { return cpOrderNo; }
    public String getOrderAmount() { return orderAmount; }
    public String getProductName() { return productName; }
    public String getVivoSignature() { return vivoSignature; }

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String v) { info.appId = v; return this; }
        public Builder setCpOrderNo(String v) { info.cpOrderNo = v; return this; }
        public Builder setOrderAmount(String v) { info.orderAmount = v; return this; }
        public Builder setProductName(String v) { info.productName = v; return this; }
        public Builder setProductDesc(String v) { info.productDesc = v; return this; }
        public Builder setExtInfo(String v) { info.extInfo = v; return this; }
        public Builder setNotifyUrl(String v) { info.notifyUrl = v; return this; }
        public Builder setVivoSignature(String v) { info.vivoSignature = v; return this; }

        public VivoPayInfo build() { return info; }
    }
}
