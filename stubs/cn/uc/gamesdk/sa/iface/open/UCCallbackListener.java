// Stand-in for the UC game SDK's init and exit listener (test code, never shipped).
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener {
    void callback(int code, String msg);
}
