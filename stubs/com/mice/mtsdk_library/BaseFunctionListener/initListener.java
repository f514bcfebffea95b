// Stand-in for the Meitu single-game SDK's result listener, used for init and pay (test code, never shipped).
package com.mice.mtsdk_library.BaseFunctionListener;

public interface initListener {
    void onSuccess(String msg);

    void onFail(int code, String msg);
}
