/*
 * Reads the channel's app id and key from manifest meta-data, with an empty string as the
 * fallback, and turns an order's parameter map into a salted MD5 signature.
 */
package com.brimeza.vivo;

import android.content.Context;

import com.util.StringsUtil;
import com.util.ThirdTool;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * vivo渠道的参数工具类
 */
public class VivoUtil {

    public static String getVivoAppId(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, "vivo_appid", "");
    }

    public static String getVivoAppKey(Context context) {
        return ThirdTool.getMetaDataFromApplication(context, "vivo_appkey", "");
    }

    /**
     * vivo订单签名: 非空参数按key排序拼成 key=value&...,再拼上appKey的md5,整体取md5(小写)
     */
    public static String getVivoSign(Map<String, String> params, String appKey) throws NoSuchAlgorithmException {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts keys in natural String order, so the result doesn't depend on the
        // caller's map order. params must not be null or hold a null key.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            // Blank values, whether null or whitespace only, are dropped along with their key.
            // Example: {b=2, a=1, c=" "} gives a=1&b=2&.
            if (StringsUtil.isValue(entry.getValue())) {
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // The last pair's trailing '&' is kept, so the hashed text is a=1&b=2& followed by the
        // 32-character MD5 of appKey. appKey must not be null.
        return md5(builder.append(md5(appKey)).toString());
    }

    private static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the 16 digest bytes as unsigned, and %032x pads with zeros so a digest
        // starting with zero bytes still gives 32 lowercase hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
