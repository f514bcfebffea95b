/*
 * Checks PayMeiTu: init returns true, start reports success with the MeiTu app id, a pay answers
 * unpaid or paid by order id, and exit succeeds at once.
 */
package com.brimeza.meitu;

import static org.junit.Assert.*;

import android.app.Activity;
import com.brimeza.RecordingHandler;
import com.brimeza.util.PayUtils;
import com.info.ThirdPayInfo;
import com.mice.mtsdk_library.MTSingleSDK;
import com.util.Config;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayMeiTuTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingHandler h = new RecordingHandler();
    private final PayMeiTu pay = new PayMeiTu();

    private void is(int what, Object obj) {
        assertEquals(what, h.last().what);
        assertEquals(obj, h.last().obj);
    }

    @Test
    public void startThenPayUnpaidAndPaid() {
        assertTrue(pay.init(act, h));
        pay.start(act, h);
        // The expected text takes the app id from MeiTuUtil, so the test holds for whatever id
        // MeiTuUtil reads.
        is(Config.PAY_SUCCESS, "美图初始化成功..." + MeiTuUtil.getMeiTuAppId(act));
        ThirdPayInfo o = PayUtils.getPayInfo(act, Map.of("orderId", "M2", "price", "3.00"));
        pay.pay(act, o, h);
        is(Config.PAY_FAIL, "unpaid M2");
        MTSingleSDK.setNextPayPaid();
        // The paid text keeps the price as given, 3.00, with no conversion to fen.
        pay.pay(act, o, h);
        is(Config.PAY_SUCCESS, "paid M2 3.00");
    }

    @Test
    public void exitSucceedsAtOnce() {
        pay.exit(act, h);
        is(Config.PAY_SUCCESS, "美图执行退出接口...");
    }
}
