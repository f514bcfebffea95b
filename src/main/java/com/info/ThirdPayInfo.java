/*
 * Holds one charge point's values as public strings, which PayUtils fills and ThirdPay may
 * overwrite before passing the object to the selected IPayThird.
 */
package com.info;

/**
 * 同一对外的支付的时候的计费点对象
 */
public class ThirdPayInfo {
    public String callBackUrl; //callBackurl;
    public String cpParam;   //CP的自定义参数
    public String orderId;
    public String payCode;
    public String price;      //价格
    public String produceDesc; //产品描述
    public String produceName; //产品名称

    @Override
    public String toString() {
        // Used in ThirdPay's log lines; string concatenation prints unset fields as null.
        StringBuilder builder = new StringBuilder();
        builder.append("produceName:" + produceName).append(
                " produceDesc:" + produceDesc).append(" callBackUrl:"
                + callBackUrl).append(" price:" + price)
                .append(" payCode:" + payCode).append(" cpParam:" + cpParam)
                .append(" orderId:" + orderId);

        return builder.toString();
    }
}
