/*
 * Tests PayHuaWei against SdkParamServer: start fetching keys and logging in, pay answers
 * including signature checks and input validation, ending the SDK, and the float window. It also
 * covers the RSAUtil and HuaweiTool helpers.
 */
package com.brimeza.huawei;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Message;

import com.brimeza.RecordingHandler;
import com.brimeza.stubs.SdkParamServer;
import com.huawei.gameservice.sdk.GameServiceSDK;
import com.info.ThirdPayInfo;
import com.util.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayHuaWeiTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PayHuaWei pay = new PayHuaWei();
    private final RecordingHandler handler = new RecordingHandler();

    @Before
    public void start() throws Exception {
        SdkParamServer.start();
        // After init and start, the handler is polled up to 100 times, 100 ms apart. Each test
        // starts once a first message has been delivered, or after about 10 seconds without one.
        pay.init(activity.getApplication(), handler);
        pay.start(activity, handler);
        for (int i = 0; i < 100 && handler.messages().isEmpty(); i++) {
            Thread.sleep(100);
        }
    }

    @After
    public void stop() {
        SdkParamServer.stop();
    }

    /**
     * Builds order o-1 with the given price and name plus a description of the name followed by "
     * x10", pays, and returns the newest message.
     */
    private Message pay(String price, String name) {
        ThirdPayInfo info = new ThirdPayInfo();
        info.orderId = "o-1";
        info.price = price;
        info.produceName = name;
        info.produceDesc = name + " x10";
        pay.pay(activity, info, handler);
        return handler.last();
    }

    private static void assertMessage(int what, Object obj, Message message) {
        assertEquals(what, message.what);
        assertEquals(obj, message.obj);
    }

    @Test
    public void startFetchesTheKeysInitsAndLogsIn() throws Exception {
        assertEquals(SdkParamServer.param("huawei", "huawei_private"), HuaweiParam.HUAWI_SDK_PRIVATE_KEY);
        assertMessage(Config.PAY_SUCCESS, "登录权限验证成功...", handler.last());
    }

    @Test
    public void payAnswersCancelledThenPaidWithTheSdkSignChecked() {
        // The cancel comes first because no paid answer was requested. The paid case uses "6.0"
        // and passes, while "6" fails in refusesABadPriceOrName.
        assertMessage(Config.PAY_CANCLE, "Payment has cancel", pay("6.00", "Gems"));
        GameServiceSDK.setNextPayPaid();
        assertMessage(Config.PAY_SUCCESS, "Payment successful.", pay("6.0", "Gems"));
        // After HUAWEI_SDK_PUBLIC_KEY is swapped for LOGIN_RSA_PUBLIC, a paid answer is reported
        // as PAY_FAIL with the signature-failure text.
        HuaweiParam.HUAWEI_SDK_PUBLIC_KEY = HuaweiParam.LOGIN_RSA_PUBLIC;
        GameServiceSDK.setNextPayPaid();
        assertMessage(Config.PAY_FAIL, "Payment successful, but signature verification failed.", pay("6.00", "Gems"));
    }

    @Test
    public void payAfterTheSdkEndedFails() {
        // After onDestroy, pay posts the SDK's failure text, which includes its return code.
        pay.onDestroy(activity);
        assertMessage(Config.PAY_FAIL, "Payment failed, returnCode 30001", pay("6.00", "Gems"));
    }

    @Test
    public void refusesABadPriceOrName() {
        // A price without two decimals, and a name containing '#', are each refused with their own
        // validation message.
        assertMessage(Config.PAY_FAIL, "输入价格非法，价格必须要保留到小数点后2位", pay("6", "Gems"));
        assertMessage(Config.PAY_FAIL, "商品名称包含非法字符", pay("6.00", "Gems#1"));
    }

    @Test
    public void resumeShowsAndPauseHidesTheFloatWindow() {
        pay.onResume(activity);
        assertTrue(GameServiceSDK.floatWindowShown());
        pay.onPause(activity);
        assertFalse(GameServiceSDK.floatWindowShown());
    }

    @Test
    public void rsaSignsAndChecksSha256WithRsa() throws Exception {
        // A fresh RSA key pair is generated each run, and keys are passed as Base64 of their
        // encoded forms.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String pri = Base64Util.encode(keys.getPrivate().getEncoded());
        String pub = Base64Util.encode(keys.getPublic().getEncoded());
        // sign and sha256WithRsa must give the same text for the same data, and verify and doCheck
        // must accept it. A changed message or another public key must be rejected, and signing
        // with a public key gives null.
        String sign = RSAUtil.sign("a=1&b=2", pri);
        assertEquals(sign, RSAUtil.sha256WithRsa("a=1&b=2".getBytes(StandardCharsets.UTF_8), pri));
        assertTrue(RSAUtil.verify("a=1&b=2".getBytes(StandardCharsets.UTF_8), pub, sign));
        assertTrue(RSAUtil.doCheck("a=1&b=2", sign, pub));
        assertFalse(RSAUtil.doCheck("a=1&b=3", sign, pub));
        assertFalse(RSAUtil.doCheck("a=1&b=2", sign, HuaweiParam.LOGIN_RSA_PUBLIC));
        assertNull(RSAUtil.sign("a=1&b=2", pub));
    }

    @Test
    public void toolSortsSignDataAndKeepsKeysOnCode0() {
        // The null value and the sign entry are left out, and the rest are sorted by key: amount,
        // then userID.
        Map<String, String> param = new HashMap<>();
        param.put("userID", "u");
        param.put("sign", "s");
        param.put("productDesc", null);
        param.put("amount", "6.00");
        assertEquals("amount=6.00&userID=u", HuaweiTool.getSignData(param));
        // A response with code 0 but no key fields must leave the stored private key unchanged.
        HuaweiParam.HUAWI_SDK_PRIVATE_KEY = "kept";
        HuaweiTool.parseHuaweiData("{\"queryThirdSdkParamsRes\":{\"code\":0}}");
        assertEquals("kept", HuaweiParam.HUAWI_SDK_PRIVATE_KEY);
    }
}
