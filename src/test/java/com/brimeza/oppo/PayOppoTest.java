/*
 * Checks PayOppo against the OPPO GameCenterSDK: init returns true; a pay answers cancelled, paid
 * in fen, or one of two failures depending on which field is missing; exit answers through the
 * SDK; onPause reaches the SDK's pause count.
 */
package com.brimeza.oppo;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Message;
import com.brimeza.RecordingHandler;
import com.brimeza.util.PayUtils;
import com.info.ThirdPayInfo;
import com.nearme.game.sdk.GameCenterSDK;
import com.util.Config;
import com.util.ThirdTool;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayOppoTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingHandler h = new RecordingHandler();
    private final PayOppo pay = new PayOppo();

    private void is(int what, Object obj) {
        Message m = h.last();
        assertEquals(what, m.what);
        assertEquals(obj, m.obj);
    }

    @Test
    public void payAnswersCancelPaidOrFail() {
        assertTrue(pay.init(act, h));
        ThirdPayInfo o = PayUtils.getPayInfo(act, Map.of("orderId", "O7", "price", "6.50", "produceName", "Gems"));
        pay.pay(act, o, h);
        is(Config.PAY_CANCLE, "cancelled O7");
        GameCenterSDK.setNextPayPaid();
        // The expected amount comes from ThirdTool.castPriceToInt, so 6.50 yuan appears as 650
        // fen.
        pay.pay(act, o, h);
        is(Config.PAY_SUCCESS, "paid O7 " + ThirdTool.castPriceToInt("6.50") + " fen");
        // With the product name gone, the pay answers with the required-fields text.
        o.produceName = null;
        pay.pay(act, o, h);
        is(Config.PAY_FAIL, "order, amount, product name and callback url are required");
        // With the price also gone, the pay fails with the plain oppo failure text instead.
        o.price = null;
        pay.pay(act, o, h);
        is(Config.PAY_FAIL, "oppo支付失败...");
    }

    @Test
    public void exitAnswersThroughExitGame() {
        pay.init(act, h);
        pay.exit(act, h);
        is(Config.PAY_SUCCESS, "oppo执行退出...");
    }

    @Test
    public void onPauseReachesSdk() {
        pay.init(act, h);
        // The pause count lives on the SDK singleton, so the test compares before and after rather
        // than expecting an exact number.
        int before = GameCenterSDK.getInstance().pauses;
        pay.onPause(act);
        assertEquals(before + 1, GameCenterSDK.getInstance().pauses);
    }
}
