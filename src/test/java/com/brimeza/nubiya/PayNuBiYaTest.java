/*
 * Runs one PayNuBiYa against the Nubia GameSdk stub: a pay before login fails, init and start set
 * up and sign in, then pays answer cancelled, paid or missing-field, and exit succeeds.
 */
package com.brimeza.nubiya;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.nubia.nbgame.sdk.GameSdk;
import com.brimeza.RecordingHandler;
import com.info.ThirdPayInfo;
import com.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayNuBiYaTest {
    private final RecordingHandler h = new RecordingHandler();

    @Test
    public void initStartPayExit() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PayNuBiYa pay = new PayNuBiYa();
        ThirdPayInfo info = new ThirdPayInfo();
        info.orderId = "o1";
        info.price = "6.00";
        info.produceName = "gem";
        // The stub's doPay fails with this text while no uid is set, and it sets one only at
        // sign-in.
        pay.pay(a, info, h);
        check(Config.PAY_FAIL, "not initialised or not logged in");
        pay.init(a, h);
        pay.start(a, h);
        assertEquals("nb-key-4e0d", GameSdk.appKey());
        pay.pay(a, info, h);
        check(Config.PAY_CANCLE, "nb-app-1006 order o1 6.00 gem cancelled");
        GameSdk.setNextPayPaid();
        pay.pay(a, info, h);
        check(Config.PAY_SUCCESS, "nb-app-1006 order o1 6.00 gem paid");
        // A null product name trips the empty-field check before the paid flag matters, and the
        // previous pay has already cleared that flag.
        info.produceName = null;
        pay.pay(a, info, h);
        check(Config.PAY_FAIL, "nb-app-1006 order o1 lacks a field");
        pay.exit(a, h);
        check(Config.PAY_SUCCESS, "努比亚执行退出接口...");
        // Five messages: init and start add none to h, so these are the four pays and the exit.
        assertEquals(5, h.messages().size());
    }

    private void check(int what, String obj) {
        assertEquals(what, h.last().what);
        assertEquals(obj, h.last().obj);
    }
}
