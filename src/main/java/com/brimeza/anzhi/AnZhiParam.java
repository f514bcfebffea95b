package com.brimeza.anzhi;

/**
 * 安智支付所需参数
 */
public class AnZhiParam {

    /** 安智分配的appKey,来自meta-data */
    public static String AN_ZHI_APP_KEY = "";

    /** 安智分配的appSecret,由服务器下发 */
    public static String AN_ZHI_APP_SECRET = "";
}
