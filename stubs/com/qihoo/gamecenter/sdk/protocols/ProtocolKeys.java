// Stand-in for the 360 game SDK's request keys (test code, never shipped).
package com.qihoo.gamecenter.sdk.protocols;

public class ProtocolKeys {
    public static final String FUNCTION_CODE = "function_code";
    public static final String AMOUNT = "amount";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_ID = "product_id";
    public static final String NOTIFY_URI = "notify_uri";
    public static final String APP_NAME = "app_name";
    public static final String APP_ORDER_ID = "app_order_id";
    public static final String APP_EXT_1 = "app_ext_1";
}
