/*
 * Checks PayYSDk against the YSDKApi stub: start logs in on QQ with the activity and its intent, a
 * logged-in pay answers cancelled and then paid with the amount in fen and the cpParam, a pay
 * without login fails, and exit succeeds at once.
 */
package com.brimeza.ysdk;

import static org.junit.Assert.*;

import android.app.Activity;
import com.brimeza.RecordingHandler;
import com.brimeza.util.PayUtils;
import com.info.ThirdPayInfo;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.util.Config;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayYSDkTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingHandler h = new RecordingHandler();
    private final PayYSDk pay = new PayYSDk();
    /**
     * The map has no orderId, so the paid message is checked only for 600 fen and cp-77.
     */
    private final ThirdPayInfo o = PayUtils.getPayInfo(act, Map.of("price", "6.00", "cpParam", "cp-77"));

    @Before
    public void loggedOut() {
        // Every test starts logged out, so only the tests that call start pay while logged in.
        YSDKApi.logout();
    }

    @Test
    public void startLogsInOnQq() {
        assertTrue(pay.isInit());
        pay.start(act, h);
        assertSame(act, YSDKApi.activity());
        assertSame(act.getIntent(), YSDKApi.intent());
        assertEquals(ePlatform.QQ, YSDKApi.platform());
    }

    @Test
    public void payAnswersCancelledThenPaid() {
        pay.start(act, h);
        pay.pay(act, o, h);
        assertEquals(Config.PAY_CANCLE, h.last().what);
        YSDKApi.setNextPayPaid();
        pay.pay(act, o, h);
        assertEquals(Config.PAY_SUCCESS, h.last().what);
        String msg = (String) h.last().obj;
        assertTrue(msg, msg.contains("600") && msg.contains("cp-77"));
    }

    @Test
    public void payWithoutLoginFails() {
        // Even with a null order the pay answers, failing on login before the order is used.
        pay.pay(act, null, h);
        assertEquals(Config.PAY_FAIL, h.last().what);
        assertEquals("登录失败，请重新登录...", h.last().obj);
    }

    @Test
    public void exitSucceedsAtOnce() {
        pay.exit(act, h);
        assertEquals(Config.PAY_SUCCESS, h.last().what);
    }
}
