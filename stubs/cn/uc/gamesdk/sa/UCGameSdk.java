// Stand-in for the UC game SDK's entry class (test code, never shipped): init with an app id and key answers
// the init listener (type 0) and the pay listener (type 1); exit answers 10 at once.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {
    public static final int INIT_SUCCESS = 0;
    public static final int INIT_FAIL = -2;
    public static final int EXIT = 10;

    private static final UCGameSdk DEFAULT = new UCGameSdk();

    private final Object[] callbacks = new Object[2];
    private String appId;

    public static UCGameSdk defaultSdk() {
        return DEFAULT;
    }

    public void setCallback(int type, Object listener) {
        callbacks[type] = listener;
    }

    public void init(Activity activity, Bundle params) {
        UCCallbackListener initListener = (UCCallbackListener) callbacks[0];
        String id = params.getString("app_id");
        String key = params.getString("app_key");
        if (id == null || id.isEmpty() || key == null || key.isEmpty()) {
            initListener.callback(INIT_FAIL, "app_id and app_key are required");
            return;
        }
        appId = id;
        initListener.callback(INIT_SUCCESS, id);
        ((SDKCallbackListener) callbacks[1]).onSuccessful(0, new Response(Response.LISTENER_TYPE_INIT, id));
    }

    public void exit(Activity activity, UCCallbackListener listener) {
        listener.callback(EXIT, "exit " + appId);
    }
}
