/*
 * Checks PayCoolPad's answers for one order built from a map through PayUtils.getPayInfo: cancel,
 * paid, and two input failures. It also checks that exit succeeds at once.
 */
package com.brimeza.coolpad;

import static org.junit.Assert.*;

import android.app.Activity;
import com.brimeza.RecordingHandler;
import com.brimeza.util.PayUtils;
import com.info.ThirdPayInfo;
import com.util.Config;
import com.yulong.paysdk.api.CoolpayApi;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayCoolPadTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingHandler h = new RecordingHandler();
    private final PayCoolPad pay = new PayCoolPad();

    private void is(int what, Object obj) {
        assertEquals(what, h.last().what);
        assertEquals(obj, h.last().obj);
    }

    @Test
    public void payAnswersCancelPaidOrFail() {
        assertTrue(pay.init(act, h));
        // Map.of needs Java 9 or later and rejects null values, so the null cases are set on the
        // ThirdPayInfo afterwards.
        ThirdPayInfo o = PayUtils.getPayInfo(act, Map.of("orderId", "C5", "price", "1.20", "produceName", "Gems"));
        pay.pay(act, o, h);
        is(Config.PAY_CANCLE, "cancelled C5");
        CoolpayApi.setNextPayPaid();
        pay.pay(act, o, h);
        // 1.20 yuan appears as 120 in the paid answer.
        is(Config.PAY_SUCCESS, "paid C5 120");
        // Without an order id, the answer is the SDK's required-fields message.
        o.orderId = null;
        pay.pay(act, o, h);
        is(Config.PAY_FAIL, "appId, payKey, name, price, quantity and cpOrder are required");
        // With both orderId and price now null, the generic failure text is posted instead of the
        // required-fields message.
        o.price = null;
        pay.pay(act, o, h);
        is(Config.PAY_FAIL, "酷派支付失败...");
    }

    @Test
    public void exitSucceedsAtOnce() {
        // No init or start runs here, so exit answers without any SDK setup.
        pay.exit(act, h);
        is(Config.PAY_SUCCESS, "酷派执行退出接口...");
    }
}
