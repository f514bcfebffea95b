/*
 * Checks Pay4399 against the 4399 stub: a pay answers on the handler given to pay, not on the one
 * given to start; onDestroy ends the SDK, so a later pay fails; exit answers success at once.
 */
package com.brimeza.m4399;

import static org.junit.Assert.*;

import android.app.Activity;
import cn.m4399.operate.SingleOperateCenter;
import com.brimeza.RecordingHandler;
import com.brimeza.util.PayUtils;
import com.info.ThirdPayInfo;
import com.util.Config;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Pay4399Test {
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingHandler h = new RecordingHandler();
    private final RecordingHandler startH = new RecordingHandler();
    private final Pay4399 pay = new Pay4399();
    /**
     * PayUtils builds the order from a map with no orderId; the price of 6.00 shows up as 600 in
     * the answers.
     */
    private final ThirdPayInfo o = PayUtils.getPayInfo(act, Map.of("price", "6.00", "produceName", "Gems"));

    private void is(int what, Object obj) {
        assertEquals(what, h.last().what);
        assertEquals(obj, h.last().obj);
    }

    @Test
    public void payAnswersItsOwnHandler() {
        pay.start(act, startH);
        pay.pay(act, o, h);
        is(Config.PAY_FAIL, "unpaid 600 Gems");
        SingleOperateCenter.setNextPayPaid();
        // The stub's unpaid text passes through unchanged, but the paid answer is rewritten into
        // the Chinese spend text.
        pay.pay(act, o, h);
        is(Config.PAY_SUCCESS, "您花费 600元， 购买了 Gems");
        assertTrue(startH.messages().isEmpty());
    }

    @Test
    public void onDestroyEndsTheSdk() {
        pay.start(act, startH);
        pay.onDestroy(act);
        pay.pay(act, o, h);
        is(Config.PAY_FAIL, "init has not run");
    }

    @Test
    public void exitSucceedsAtOnce() {
        pay.exit(act, h);
        is(Config.PAY_SUCCESS, "4399执行退出接口...");
    }
}
