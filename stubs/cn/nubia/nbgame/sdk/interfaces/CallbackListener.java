// Stand-in for the Nubia game SDK's result listener (test code, never shipped): the SDK's CallbackListener<Bundle>.
package cn.nubia.nbgame.sdk.interfaces;

public interface CallbackListener {
    void callback(int responseCode, Object data);
}
