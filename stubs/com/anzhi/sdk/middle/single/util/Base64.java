// Stand-in for the Anzhi single-game SDK's Base64 (test code, never shipped).
package com.anzhi.sdk.middle.single.util;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        return java.util.Base64.getDecoder().decode(data);
    }
}
