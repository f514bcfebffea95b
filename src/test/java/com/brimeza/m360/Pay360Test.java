/*
 * Runs one Pay360 through a pay before init, then init and start, cancelled and paid pays, a pay
 * missing its product name, exit, and pays after exit, reading the newest RecordingHandler message
 * after each step.
 */
package com.brimeza.m360;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brimeza.RecordingHandler;
import com.info.ThirdPayInfo;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Pay360Test {
    private final RecordingHandler h = new RecordingHandler();

    @Test
    public void startPayExit() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Pay360 pay = new Pay360();
        ThirdPayInfo info = new ThirdPayInfo();
        info.orderId = "o1";
        info.price = "6.00";
        info.produceName = "gem";
        pay.pay(a, info, h);
        check(Config.PAY_FAIL, "not initialised: o1");
        pay.init(a, h);
        pay.start(a, h);
        // The answer shows the price of 6.00 yuan sent as 600 fen, together with the app name
        // Example Game.
        pay.pay(a, info, h);
        check(Config.PAY_CANCLE, "qh-app-1008 Example Game order o1 600 fen gem cancelled");
        Matrix.setNextPayPaid();
        pay.pay(a, info, h);
        check(Config.PAY_SUCCESS, "qh-app-1008 Example Game order o1 600 fen gem paid");
        info.produceName = null;
        pay.pay(a, info, h);
        check(Config.PAY_FAIL, "bad pay request: o1");
        // After exit a pay fails as not initialised again, so exit undoes what init set up.
        pay.exit(a, h);
        check(Config.PAY_SUCCESS, "360执行退出接口...");
        pay.pay(a, info, h);
        check(Config.PAY_FAIL, "not initialised: o1");
        // With no price the pay fails with the plain 360 failure text instead of an SDK answer.
        info.price = null;
        pay.pay(a, info, h);
        check(Config.PAY_FAIL, "360支付失败...");
        // Seven messages are the six pays and the exit; init and start add none.
        assertEquals(7, h.messages().size());
    }

    private void check(int what, String obj) {
        assertEquals(what, h.last().what);
        assertEquals(obj, h.last().obj);
    }
}
