// Stand-in for the Xiaomi game center SDK's pay listener (test code, never shipped).
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
