// Stand-in for the Baidu game SDK's exit listener (test code, never shipped).
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
