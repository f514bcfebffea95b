/*
 * Checks PayUc against the UC SDKCore: init with the application context and start run before
 * every test, and start answers with two success messages. A pay answers an error text or a paid
 * Response, a fresh PayUc given an Activity at init fails to pay with the plain UC text, and exit
 * answers through the SDK's callback.
 */
package com.brimeza.uc;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Message;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import com.brimeza.RecordingHandler;
import com.brimeza.util.PayUtils;
import com.info.ThirdPayInfo;
import com.util.Config;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayUcTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingHandler h = new RecordingHandler();
    private final PayUc pay = new PayUc();

    @Before
    public void start() {
        // init is given the Application rather than the Activity; the last pay test shows that
        // init returns false when given an Activity.
        assertTrue(pay.init(RuntimeEnvironment.getApplication(), h));
        pay.start(act, h);
    }

    @Test
    public void startSendsInitResults() {
        String id = UcUtil.getUcAppID(act);
        List<Message> m = h.messages();
        // Reads by index because start sends more than one message; these are the first two, in
        // order.
        assertEquals(Config.PAY_SUCCESS, m.get(0).what);
        assertEquals("初始化成功..." + id, m.get(0).obj);
        assertEquals(Config.PAY_SUCCESS, m.get(1).what);
        assertEquals(id, m.get(1).obj);
    }

    @Test
    public void payAnswersErrorOrPaid() {
        ThirdPayInfo o = PayUtils.getPayInfo(act, Map.of("orderId", "U3", "price", "6.00", "produceName", "Gems"));
        pay.pay(act, o, h);
        assertEquals(Config.PAY_FAIL, h.last().what);
        // The SDK's cancel code is reported as a failure, not a cancel, with the code and the SDK
        // text joined into one string.
        assertEquals("支付初始化失败,错误码为：" + SDKCore.ERROR_CANCEL + "错误信息为：cancelled U3", h.last().obj);
        SDKCore.setNextPayPaid();
        pay.pay(act, o, h);
        assertEquals(Config.PAY_SUCCESS, h.last().what);
        // On success obj is the SDK Response itself, and its data joins the order id and the
        // price.
        assertEquals("U3,6.00", ((Response) h.last().obj).getData());
    }

    @Test
    public void initWithAnActivityAndPayBeforeStartFailWithoutCrashing() {
        PayUc fresh = new PayUc();
        assertFalse(fresh.init(act, h));
        fresh.pay(act, PayUtils.getPayInfo(act, Map.of("orderId", "U4", "price", "6.00")), h);
        assertEquals(Config.PAY_FAIL, h.last().what);
        assertEquals("UC支付失败...", h.last().obj);
    }

    @Test
    public void exitAnswersThroughCallback() {
        pay.exit(act, h);
        assertEquals(Config.PAY_SUCCESS, h.last().what);
        assertEquals("执行退出exit " + UcUtil.getUcAppID(act), h.last().obj);
    }
}
