// Stand-in for the 360 game SDK's result listener (test code, never shipped).
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
