// Stand-in for the UC pay SDK's entry class (test code, never shipped): registered with the game's Application,
// billing answers an error (cancelled) unless a test calls setNextPayPaid().
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
    public static final int ERROR_NOT_INIT = -1;
    public static final int ERROR_BAD_ORDER = -2;
    public static final int ERROR_CANCEL = -3;

    private static Application environment;
    private static boolean nextPayPaid;

    public static void registerEnvironment(Application application) {
        environment = application;
    }

    public static void pay(Activity activity, Intent data, SDKCallbackListener listener) {
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        String order = data.getStringExtra("attach_info");
        String amount = data.getStringExtra("order_amount");
        if (environment == null) {
            listener.onErrorResponse(new SDKError(ERROR_NOT_INIT, "registerEnvironment has not run"));
        } else if (data.getStringExtra("app_name") == null || amount == null || data.getStringExtra("product_name") == null || order == null) {
            listener.onErrorResponse(new SDKError(ERROR_BAD_ORDER, "app_name, order_amount, product_name and attach_info are required"));
        } else if (paid) {
            listener.onSuccessful(0, new Response(Response.LISTENER_TYPE_PAY, order + "," + amount));
        } else {
            listener.onErrorResponse(new SDKError(ERROR_CANCEL, "cancelled " + order));
        }
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }
}
