/*
 * Encrypts an order string with triple DES in ECB mode with PKCS5 padding, turning data and key
 * into bytes with Config.DEFAULT_CHARSET. The ciphertext is Base64-encoded by calling encode on
 * PayAnZhi.Base64Class through reflection.
 */
package com.brimeza.anzhi;

import com.util.Config;
import com.util.reflect.ReflectUtil;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 安智订单的3DES加密
 */
public class Des3Util {

    /**
     * 加密
     * @param data 订单信息
     * @param key 安智的appSecret
     * @return 用安智sdk的Base64编码的密文
     */
    public static String encrypt(String data, String key) throws Exception {
        // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException if fewer are
        // given; this and every other failure propagates to the caller.
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes(Config.DEFAULT_CHARSET));
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(spec));
        byte[] bytes = cipher.doFinal(data.getBytes(Config.DEFAULT_CHARSET));
        return (String) ReflectUtil.invokeStaticMethod(PayAnZhi.Base64Class, "encode",
                new Class[]{byte[].class}, new Object[]{bytes}, null);
    }
}
