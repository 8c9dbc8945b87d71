// Stand-in for com.kwad.sdk.core.log.Logger (Kuaishou ad SDK, no registry serves it): logs to android.util.Log.
package com.kwad.sdk.core.log;

import android.util.Log;

public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message, Throwable e) {
        Log.i(tag, message, e);
    }
}
