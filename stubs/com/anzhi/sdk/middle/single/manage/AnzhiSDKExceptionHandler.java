// Stand-in for the Anzhi single-game SDK's crash handler (test code, never shipped): hands the exception on
// to the default handler that was set when it was made.
package com.anzhi.sdk.middle.single.manage;

import android.content.Context;

public class AnzhiSDKExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public AnzhiSDKExceptionHandler(Context context) {
    }

    /** The default handler it hands exceptions on to. */
    public Thread.UncaughtExceptionHandler previous() {
        return previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
