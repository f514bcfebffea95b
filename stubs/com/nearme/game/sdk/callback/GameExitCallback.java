// Stand-in for the Oppo game center SDK's exit listener (test code, never shipped).
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
