// Stand-in for the Nubia game SDK's order (test code, never shipped).
package cn.nubia.nbgame.sdk.entity;

public class PayInfo {
    private String cpOrderId;
    private String amount;
    private String productName;
    private String productDes;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }
}
