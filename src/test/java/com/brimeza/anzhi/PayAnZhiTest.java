/*
 * Tests PayAnZhi's lifecycle under Robolectric: init with SdkParamServer running, start, pay
 * answers, exit and pause. Results are checked through the RecordingHandler's last message and the
 * call names AnzhiSingleSDK records.
 */
package com.brimeza.anzhi;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Message;

import com.anzhi.sdk.middle.single.manage.AnzhiSDKExceptionHandler;
import com.anzhi.sdk.middle.single.manage.AnzhiSingleSDK;
import com.brimeza.RecordingHandler;
import com.brimeza.stubs.SdkParamServer;
import com.info.ThirdPayInfo;
import com.util.Config;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayAnZhiTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own activity, PayAnZhi and
     * handler.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PayAnZhi pay = new PayAnZhi();
    private final RecordingHandler handler = new RecordingHandler();
    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void init() throws Exception {
        // The server runs before init and start, and start's secret is later compared with
        // SdkParamServer.param.
        SdkParamServer.start();
        assertTrue(pay.init(activity.getApplication(), handler));
        // init installs an AnzhiSDKExceptionHandler as the default uncaught handler. The test
        // keeps it for the instanceof check and puts back the handler its previous() returns, so
        // later crashes don't reach the SDK.
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(((AnzhiSDKExceptionHandler) crashHandler).previous());
        pay.start(activity, handler);
    }

    @After
    public void stop() {
        SdkParamServer.stop();
    }

    /**
     * Pays order o-1 at 6.00 for Gems and returns the newest message. The 6.00 shows up as amount
     * 600 in the expected answer.
     */
    private Message pay() {
        ThirdPayInfo info = new ThirdPayInfo();
        info.orderId = "o-1";
        info.price = "6.00";
        info.produceName = "Gems";
        pay.pay(activity, info, handler);
        return handler.last();
    }

    @Test
    public void initHandsCrashesToTheSdk() {
        assertTrue(crashHandler instanceof AnzhiSDKExceptionHandler);
    }

    @Test
    public void startFetchesTheSecretAndInitsTheSdk() throws Exception {
        assertEquals(SdkParamServer.param("anzhi", "anzhi_secret"), AnZhiParam.AN_ZHI_APP_SECRET);
        assertEquals(Config.PAY_SUCCESS, handler.last().what);
        assertEquals("安智初始化成功...", handler.last().obj);
    }

    @Test
    public void payAnswersCancelledThenPaid() {
        // The answer's text is the same order JSON on cancel and on paid, with amount 600 for the
        // price 6.00.
        String order = "{\"cpOrderId\":\"o-1\",\"amount\":600,\"productName\":\"Gems\",\"orderId\":\"az-key-8e44.o-1\"}";
        Message message = pay();
        assertEquals(Config.PAY_CANCLE, message.what);
        assertEquals(order, message.obj);
        AnzhiSingleSDK.setNextPayPaid();
        message = pay();
        assertEquals(Config.PAY_SUCCESS, message.what);
        assertEquals(order, message.obj);
    }

    @Test
    public void payWithoutAPriceFails() {
        // An empty ThirdPayInfo has no price, and the pay answers PAY_FAIL.
        pay.pay(activity, new ThirdPayInfo(), handler);
        assertEquals(Config.PAY_FAIL, handler.last().what);
    }

    @Test
    public void payWithAnotherSecretFails() {
        // After the static secret is changed, even an answer set to paid comes back as PAY_FAIL.
        AnZhiParam.AN_ZHI_APP_SECRET = "another-secret-of-24-chr";
        AnzhiSingleSDK.setNextPayPaid();
        assertEquals(Config.PAY_FAIL, pay().what);
    }

    @Test
    public void exitEndsTheSdkAndAnswersSuccess() {
        // exit must post PAY_SUCCESS and leave onDestroyInvoked as the latest recorded SDK call.
        pay.exit(activity, handler);
        assertEquals(Config.PAY_SUCCESS, handler.last().what);
        List<String> invoked = AnzhiSingleSDK.invoked();
        assertEquals("onDestroyInvoked", invoked.get(invoked.size() - 1));
    }

    @Test
    public void pauseReachesTheSdk() {
        pay.onPause(activity);
        List<String> invoked = AnzhiSingleSDK.invoked();
        assertEquals("onPauseInvoked", invoked.get(invoked.size() - 1));
    }
}
