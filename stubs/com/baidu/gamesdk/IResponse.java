// Stand-in for the Baidu game SDK's result listener (test code, never shipped).
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
