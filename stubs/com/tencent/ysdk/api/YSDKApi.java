// Stand-in for the YSDK entry class (test code, never shipped): keeps the Activity and Intent it was started
// with; login answers logged in on the platform asked for.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;

public class YSDKApi {
    private static Activity activity;
    private static Intent intent;
    private static ePlatform platform;

    public static void onCreate(Activity activity) {
        YSDKApi.activity = activity;
    }

    public static void handleIntent(Intent intent) {
        YSDKApi.intent = intent;
    }

    public static void login(ePlatform platform) {
        if (activity != null) {
            YSDKApi.platform = platform;
        }
    }

    /** The Activity given to onCreate. */
    public static Activity activity() {
        return activity;
    }

    /** The Intent given to handleIntent. */
    public static Intent intent() {
        return intent;
    }

    /** The platform logged in on, null while nobody is logged in. */
    public static ePlatform platform() {
        return platform;
    }
}
