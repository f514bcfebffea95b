/*
 * Checks PayUtils and ThirdDataCenter: pay points parsed from a JSON array are looked up by
 * payCode, and missing data or an unknown code gives null. Bad JSON leaves stored points as they
 * were, a map becomes a ThirdPayInfo, results reach a handler as what and obj, and post data
 * carries the SDK name and version.
 */
package com.brimeza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Message;

import com.brimeza.RecordingHandler;
import com.brimeza.ThirdDataCenter;
import com.info.ThirdPayInfo;
import com.util.Config;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {
    /**
     * Two pay points: gold with only a code and a price, vip with every field, so both a sparse
     * record and a full one are parsed.
     */
    private static final String PAY_POINTS = "[{\"payCode\":\"gold\",\"price\":\"6.00\"},"
            + "{\"payCode\":\"vip\",\"price\":\"30.00\",\"produceName\":\"VIP\",\"produceDesc\":\"A month\","
            + "\"callBackUrl\":\"http://game.example/notify\",\"cpParam\":\"p1\",\"orderId\":\"o1\"}]";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aStoredPayPointIsFoundByItsCode() {
        ThirdDataCenter.parseThirdData(activity, PAY_POINTS);
        ThirdPayInfo info = PayUtils.getPayInfo(activity, "vip");
        // Joining all seven fields into one string checks them in a single assertion; a field that
        // was not read would show as null.
        assertEquals("vip 30.00 VIP A month http://game.example/notify p1 o1", info.payCode + " " + info.price + " "
                + info.produceName + " " + info.produceDesc + " " + info.callBackUrl + " " + info.cpParam + " " + info.orderId);
        assertNull(PayUtils.getPayInfo(activity, "nosuch"));
    }

    @Test
    public void noDataGivesNullAndBadJsonStoresNothing() {
        // Before any parse in this test, a lookup gives null.
        assertNull(PayUtils.getPayInfo(activity, "gold"));
        ThirdDataCenter.parseThirdData(activity, "{not json");
        assertNull(PayUtils.getPayInfo(activity, "gold"));
        ThirdDataCenter.parseThirdData(activity, PAY_POINTS);
        // A truncated array after a good parse must neither wipe nor replace what the first parse
        // stored.
        ThirdDataCenter.parseThirdData(activity, "[{\"payCode\":");
        assertEquals("6.00", PayUtils.getPayInfo(activity, "gold").price);
    }

    @Test
    public void aMapGivesItsFieldsAndAnEmptyMapGivesNull() {
        ThirdPayInfo info = PayUtils.getPayInfo(activity, Map.of("payCode", "gems", "price", "1.00", "orderId", "o2"));
        // Keys absent from the map stay null, here produceName.
        assertEquals("gems 1.00 o2 null", info.payCode + " " + info.price + " " + info.orderId + " " + info.produceName);
        assertNull(PayUtils.getPayInfo(activity, Collections.<String, String>emptyMap()));
        // The cast picks the Map overload, since a bare null would be ambiguous between the String
        // and Map overloads.
        assertNull(PayUtils.getPayInfo(activity, (Map<String, String>) null));
    }

    @Test
    public void eachResultReachesTheHandlerWithItsWhatAndObj() {
        RecordingHandler handler = new RecordingHandler();
        PayUtils.sendPaySuccessMessage(handler, "paid");
        PayUtils.sendPayFailMessage(handler, "failed");
        PayUtils.sendPayCancelMessage(handler, "cancelled");
        // A null handler is ignored without throwing and adds nothing to the count of three.
        PayUtils.sendPayFailMessage(null, "nobody hears this");
        List<Message> messages = handler.messages();
        assertEquals(3, messages.size());
        assertEquals(Config.PAY_SUCCESS + " paid", messages.get(0).what + " " + messages.get(0).obj);
        assertEquals(Config.PAY_FAIL + " failed", messages.get(1).what + " " + messages.get(1).obj);
        assertEquals(Config.PAY_CANCLE + " cancelled", messages.get(2).what + " " + messages.get(2).obj);
    }

    @Test
    public void thePostDataNamesTheSdkAndItsVersion() throws Exception {
        // getPostData returns JSON text whose object under THIRD_QUERT_THIRD_DATA holds the SDK
        // name and version.
        JSONObject query = new JSONObject(PayUtils.getPostData(activity, "huawei", "7.2"))
                .getJSONObject(Config.THIRD_QUERT_THIRD_DATA);
        assertEquals("huawei 7.2", query.getString(Config.THIRD_SDK_NMAE) + " " + query.getString(Config.THIRD_SDK_VERSION));
    }
}
