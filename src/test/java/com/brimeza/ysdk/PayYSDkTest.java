package com.brimeza.ysdk;

import static org.junit.Assert.*;

import android.app.Activity;
import com.brimeza.RecordingHandler;
import com.tencent.ysdk.api.YSDKApi;
import com.util.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayYSDkTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingHandler h = new RecordingHandler();
    private final PayYSDk pay = new PayYSDk();

    @Test
    public void startReachesSdk() {
        pay.start(act, h);
        assertSame(act, YSDKApi.activity());
        assertSame(act.getIntent(), YSDKApi.intent());
    }

    @Test
    public void payWithoutLoginFails() {
        pay.pay(act, null, h);
        assertEquals(Config.PAY_FAIL, h.last().what);
        assertEquals("登录失败，请重新登录...", h.last().obj);
    }
}
