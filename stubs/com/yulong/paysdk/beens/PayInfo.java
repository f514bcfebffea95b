// Stand-in for the Coolpad pay SDK's order (test code, never shipped).
package com.yulong.paysdk.beens;

public class PayInfo {
    private String appId;
    private String payKey;
    private String name;
    private int price;
    private int quantity;
    private String cpOrder;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getAppId() {
        return appId;
    }

    public String getPayKey() {
        return payKey;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCpOrder() {
        return cpOrder;
    }
}
