/*
 * Drives one PayjinLi through start, pay, init, pay and exit against a single RecordingHandler,
 * checking the what code and text of the newest message after each call, so every answer is read
 * in call order.
 */
package com.brimeza.jinli;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brimeza.RecordingHandler;
import com.gionee.gamesdk.floatwindow.GamePlatform;
import com.info.ThirdPayInfo;
import com.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayjinLiTest {
    private final RecordingHandler h = new RecordingHandler();

    @Test
    public void initStartPayExit() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PayjinLi pay = new PayjinLi();
        ThirdPayInfo info = new ThirdPayInfo();
        info.orderId = "o1";
        // Neither start nor init adds a message to h; the five counted at the end are the four
        // pays and the exit.
        pay.start(a, h);
        pay.pay(a, info, h);
        check(Config.PAY_FAIL, "金立支付失败...not initialised: o1");
        pay.init(a, h);
        assertEquals("jl-key-9a53", GamePlatform.apiKey());
        pay.pay(a, info, h);
        check(Config.PAY_CANCLE, "金立支付取消...");
        // Makes the following pay answer paid instead of cancelled.
        GamePlatform.setNextPayPaid();
        pay.pay(a, info, h);
        check(Config.PAY_SUCCESS, "金立支付成功...");
        info.orderId = null;
        pay.pay(a, info, h);
        check(Config.PAY_FAIL, "金立支付失败...bad order: jl-key-9a53 null");
        pay.exit(a, h);
        check(Config.PAY_SUCCESS, "金立执行退出接口...");
        assertEquals(5, h.messages().size());
    }

    private void check(int what, String obj) {
        assertEquals(what, h.last().what);
        assertEquals(obj, h.last().obj);
    }
}
