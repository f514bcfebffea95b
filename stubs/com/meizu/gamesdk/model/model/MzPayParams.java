// Stand-in for the Meizu game SDK's order keys (test code, never shipped).
package com.meizu.gamesdk.model.model;

public class MzPayParams {
    public static final String ORDER_KEY_ORDER_ID = "cp_order_id";
    public static final String ORDER_KEY_AMOUNT = "total_price";
    public static final String ORDER_KEY_PRODUCT_ID = "product_id";
    public static final String ORDER_KEY_PRODUCT_SUBJECT = "product_subject";
    public static final String ORDER_KEY_PRODUCT_BODY = "product_body";
    public static final String ORDER_KEY_CP_INFO = "user_info";
}
