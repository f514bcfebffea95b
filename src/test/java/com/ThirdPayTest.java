/*
 * Drives the game-facing ThirdPay entry points under Robolectric on the xiaomi channel, checking
 * stored pay points, init, sign-in, and the pay and exit answers posted to a RecordingHandler.
 * MiCommplatform's lastOrder and setNextPayPaid let tests read the order the SDK received and
 * choose a paid answer. Every test starts from setup that stores one pay point, then calls init
 * with the Application and start with the Activity.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import com.brimeza.RecordingHandler;
import com.brimeza.util.PayUtils;
import com.brimeza.xiaomi.PayXiaoMi;
import com.info.ThirdPayInfo;
import com.util.Config;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The game's calls through com.ThirdPay, on the shipped channel (Xiaomi). */
@RunWith(RobolectricTestRunner.class)
public class ThirdPayTest {
    private final RecordingHandler handler = new RecordingHandler();
    private Activity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON holds one pay point: code gold at 6.00 with cpParam stored. Pay calls that pass
        // only a code rely on this entry.
        ThirdPay.setThirdData(activity, "[{\"payCode\":\"gold\",\"price\":\"6.00\",\"produceName\":\"Gold\",\"cpParam\":\"stored\"}]");
        ThirdPay.init(RuntimeEnvironment.getApplication(), handler);
        ThirdPay.start(activity, handler);
    }

    /**
     * Compares both what and obj of the newest message. If no message arrived, last returns null
     * and the test fails with a NullPointerException.
     */
    private void assertMessage(int what, Object obj) {
        Message last = handler.last();
        assertEquals(what, last.what);
        assertEquals(obj, last.obj);
    }

    @Test
    public void setThirdDataStoresThePayPoints() {
        ThirdPayInfo info = PayUtils.getPayInfo(activity, "gold");
        assertEquals("6.00", info.price);
        assertEquals("Gold", info.produceName);
    }

    @Test
    public void theShippedChannelIsXiaomiAndItsSdkIsThere() {
        assertEquals("xiaomi", ThirdPay.getThirdPayType());
        assertTrue(ThirdPay.isInit());
        assertTrue(ThirdPay.isInit(activity));
    }

    @Test
    public void initHandsTheManifestKeysToTheSdk() {
        assertEquals("mi-app-2882303761", MiCommplatform.appInfo().getAppId());
        assertEquals("mi-key-5571", MiCommplatform.appInfo().getAppKey());
    }

    @Test
    public void startGivesTheSdkThatSignsThePlayerIn() {
        ThirdPay.pay(activity, "gold", handler);
        // isLogin is read after a pay, so the player must already be signed in by that point.
        assertTrue(((PayXiaoMi) ThirdPay.getInstance()).isLogin());
    }

    @Test
    public void payAStoredCodeIsUnpaidUnlessTheSdkAnswersPaid() {
        ThirdPay.pay(activity, "gold", handler);
        // Without setNextPayPaid the SDK answers with a cancel. The two-argument pay passes the
        // stored cpParam through as the order's user info.
        assertMessage(Config.PAY_CANCLE, "小米支付取消...");
        assertEquals("gold", MiCommplatform.lastOrder().getProductCode());
        assertEquals("stored", MiCommplatform.lastOrder().getCpUserInfo());

        // setNextPayPaid makes the next answer paid. The five-argument pay supplies its own order
        // id and user info, and "player-42" replaces the stored "stored".
        MiCommplatform.setNextPayPaid();
        ThirdPay.pay(activity, "gold", "A-1001", "player-42", handler);
        assertMessage(Config.PAY_SUCCESS, "小米支付成功...");
        assertEquals("player-42", MiCommplatform.lastOrder().getCpUserInfo());
        assertEquals("A-1001", MiCommplatform.lastOrder().getCpOrderId());
    }

    @Test
    public void payBeforeTheSdkStartedFails() {
        // A fresh PayXiaoMi that never went through init and start must answer PAY_FAIL.
        new PayXiaoMi().pay(activity, PayUtils.getPayInfo(activity, "gold"), handler);
        assertEquals(Config.PAY_FAIL, handler.last().what);
    }

    @Test
    public void payAnUnknownCodeFails() {
        // A code with no stored pay point fails with the empty-pay-point message.
        ThirdPay.pay(activity, "nosuch", handler);
        assertMessage(Config.PAY_FAIL, "计费点信息为空...");
    }

    @Test
    public void payWithAMapHandsItsFieldsToTheSdk() {
        // The map route needs no stored pay point: gems isn't in the JSON, yet its payCode and
        // cpParam still reach the order.
        Map<String, String> order = new HashMap<>();
        order.put("payCode", "gems");
        order.put("price", "1.00");
        order.put("cpParam", "player-7");
        ThirdPay.pay(activity, order, handler);
        assertMessage(Config.PAY_CANCLE, "小米支付取消...");
        assertEquals("gems", MiCommplatform.lastOrder().getProductCode());
        assertEquals("player-7", MiCommplatform.lastOrder().getCpUserInfo());
    }

    @Test
    public void exitAnswersSuccess() {
        // Exit answers as PAY_SUCCESS, with a text naming the exit callback.
        ThirdPay.exit(activity, handler);
        assertMessage(Config.PAY_SUCCESS, "小米执行退出回调...");
    }
}
