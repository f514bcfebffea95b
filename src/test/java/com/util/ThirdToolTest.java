/*
 * Checks that ThirdTool reads manifest meta-data as text, with a default for missing keys, reads
 * the app name, and turns yuan prices into whole fen.
 */
package com.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdToolTest {

    @Test
    public void metaDataIsReadFromTheManifestAsText() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("mi-app-2882303761", ThirdTool.getMetaDataFromApplication(context, "xiaomi_appid", ""));
        // The stored value wins over the default of 1 and comes back as text.
        assertEquals("0", ThirdTool.getMetaDataFromApplication(context, "4399_screen_type", "1"));
        assertEquals("none", ThirdTool.getMetaDataFromApplication(context, "no_such_key", "none"));
        assertEquals("Example Game", ThirdTool.getAppName(context));
    }

    @Test
    public void pricesInYuanBecomeWholeFen() {
        assertEquals(600, ThirdTool.castPriceToInt("6.00"));
        // 0.1 yuan is 10 fen, and a price with no decimal point, 12, gives 1200.
        assertEquals(10, ThirdTool.castPriceToInt("0.1"));
        assertEquals(1200, ThirdTool.castPriceToInt("12"));
    }
}
