// Stand-in for the Anzhi single-game SDK's MD5 (test code, never shipped): lower-case hex of the UTF-8 text.
package com.anzhi.sdk.middle.single.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5 {
    public static String encodeToString(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
