// Stand-in for the vivo union SDK's exit listener (test code, never shipped).
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();
}
