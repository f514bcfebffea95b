// Stand-in for the Gionee game SDK's entry class (test code, never shipped): set up with the app's api key;
// its GamePayer answers cancelled unless a test calls setNextPayPaid().
package com.gionee.gamesdk.floatwindow;

import android.content.Context;

public class GamePlatform {
    static String apiKey;
    static boolean nextPayPaid;

    public static void init(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("apiKey is required");
        }
        GamePlatform.apiKey = apiKey;
    }

    /** A test's own call: the next pay answers paid. */
    public static void setNextPayPaid() {
        nextPayPaid = true;
    }

    /** The api key given to init, null before it. */
    public static String apiKey() {
        return apiKey;
    }
}
