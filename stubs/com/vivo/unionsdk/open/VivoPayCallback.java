// Stand-in for the vivo union SDK's pay listener (test code, never shipped).
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(String transNo, boolean isSucc, String errorCode);
}
