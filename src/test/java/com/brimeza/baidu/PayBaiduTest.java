/*
 * Walks one PayBaidu through a single ordered scenario, each step relying on the state the last
 * one left. A pay before start is refused, start posts init success, pays answer cancel and then
 * paid, exit succeeds, and a null price fails.
 */
package com.brimeza.baidu;

import static com.util.Config.*;
import static org.junit.Assert.*;

import android.app.Activity;
import com.baidu.gamesdk.BDGameSDK;
import com.brimeza.RecordingHandler;
import com.info.ThirdPayInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayBaiduTest {
    RecordingHandler h = new RecordingHandler();

    void is(int what, Object obj) {
        assertEquals(what, h.last().what);
        assertEquals(obj, h.last().obj);
    }

    @Test
    public void startPayExit() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PayBaidu bd = new PayBaidu();
        ThirdPayInfo o = new ThirdPayInfo();
        o.orderId = "b-3";
        // 0.50 yuan appears as 50 fen in every pay answer.
        o.price = "0.50";
        o.produceName = "Coins";
        bd.pay(a, o, h);
        is(PAY_FAIL, "refused order b-3, 50 fen");
        // isInit is evaluated first, and both it and init must return true.
        assertTrue(bd.isInit() && bd.init(a, h));
        bd.start(a, h);
        is(PAY_SUCCESS, "init ok for app 1003");
        assertEquals("bd-key-3f9e", BDGameSDK.setting().getAppKey());
        bd.pay(a, o, h);
        is(PAY_CANCLE, "cancelled order b-3, 50 fen");
        BDGameSDK.setNextPayPaid();
        bd.pay(a, o, h);
        is(PAY_SUCCESS, "paid order b-3, 50 fen");
        bd.exit(a, h);
        is(PAY_SUCCESS, "百度执行退出回调...");
        // Clearing the price after exit gives the generic failure text rather than an order
        // refusal naming b-3.
        o.price = null;
        bd.pay(a, o, h);
        is(PAY_FAIL, "百度支付失败...");
    }
}
