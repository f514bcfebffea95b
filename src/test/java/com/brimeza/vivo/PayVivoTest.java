/*
 * Runs one PayVivo through a pay before init, then init, a cancelled pay whose signature is
 * checked, a paid pay, exit, and a pay with no price.
 */
package com.brimeza.vivo;

import static com.util.Config.*;
import static org.junit.Assert.*;

import android.app.Activity;
import com.brimeza.RecordingHandler;
import com.info.ThirdPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import java.math.BigInteger;
import java.security.MessageDigest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayVivoTest {
    RecordingHandler h = new RecordingHandler();

    void is(int what, Object obj) {
        assertEquals(what, h.last().what);
        assertEquals(obj, h.last().obj);
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, padded to 32 digits because BigInteger drops leading
     * zeros.
     */
    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    @Test
    public void initPayExit() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PayVivo vivo = new PayVivo();
        ThirdPayInfo o = new ThirdPayInfo();
        o.orderId = "v-7";
        o.price = "6.00";
        o.produceName = "Gems";
        vivo.pay(a, o, h);
        is(PAY_FAIL, "vivo支付失败,订单号:v-7,错误码:-3");
        assertTrue(vivo.isInit() && vivo.init(a, h));
        assertEquals("vivo-app-1001", VivoUnionSDK.appId());
        vivo.pay(a, o, h);
        is(PAY_CANCLE, "vivo支付取消,订单号:v-7");
        // The expected signature is the MD5 of the key=value pairs in alphabetical key order, with
        // the amount in fen (6.00 gives 600) and the MD5 of the app key appended; lastPay shows
        // what PayVivo sent.
        assertEquals(md5("appId=vivo-app-1001&cpOrderNumber=v-7&orderAmount=600&productName=Gems&" + md5("vivo-key-7c2a")),
                VivoUnionSDK.lastPay().getVivoSignature());
        VivoUnionSDK.setNextPayPaid();
        vivo.pay(a, o, h);
        is(PAY_SUCCESS, "vivo支付成功,订单号:v-7");
        vivo.exit(a, h);
        is(PAY_SUCCESS, "vivo执行退出回调...");
        // With no price the pay fails with the plain vivo text instead of an SDK answer.
        o.price = null;
        vivo.pay(a, o, h);
        is(PAY_FAIL, "vivo支付失败...");
    }
}
