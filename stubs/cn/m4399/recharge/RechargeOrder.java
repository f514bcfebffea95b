// Stand-in for the 4399 SDK's recharge order (test code, never shipped).
package cn.m4399.recharge;

public class RechargeOrder {
    private final String je;
    private final String goods;

    public RechargeOrder(String je, String goods) {
        this.je = je;
        this.goods = goods;
    }

    public String getJe() {
        return je;
    }

    public String getGoods() {
        return goods;
    }
}
