/*
 * Runs one PayMeiZu through a pay before init, then init, cancelled and paid pays, and exit,
 * checking the newest handler message each time.
 */
package com.brimeza.meizu;

import static com.util.Config.*;
import static org.junit.Assert.*;

import android.app.Activity;
import com.brimeza.RecordingHandler;
import com.info.ThirdPayInfo;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayMeiZuTest {
    RecordingHandler h = new RecordingHandler();

    void is(int what, Object obj) {
        assertEquals(what, h.last().what);
        assertEquals(obj, h.last().obj);
    }

    @Test
    public void initPayExit() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PayMeiZu mz = new PayMeiZu();
        ThirdPayInfo o = new ThirdPayInfo();
        o.orderId = "m-5";
        o.price = "1.00";
        o.produceName = "Keys";
        // Before init the refusal shows app null, so the app id is only set by init.
        mz.pay(a, o, h);
        is(PAY_FAIL, "refused order m-5, 1.00 yuan, app null");
        // Because of the &&, init runs only when isInit is true; both must hold for the assertion
        // to pass.
        assertTrue(mz.isInit() && mz.init(a, h));
        assertEquals("mz-key-8d41", MzGameCenterPlatform.appKey());
        mz.pay(a, o, h);
        is(PAY_CANCLE, "cancelled order m-5, 1.00 yuan, app mz-app-1004");
        MzGameCenterPlatform.setNextPayPaid();
        mz.pay(a, o, h);
        is(PAY_SUCCESS, "魅族支付成功,订单号:m-5");
        mz.exit(a, h);
        is(PAY_SUCCESS, "魅族执行退出回调...");
    }
}
