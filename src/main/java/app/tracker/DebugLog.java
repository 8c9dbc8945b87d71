package app.tracker;

import android.util.Log;

/** The engine's log (app.tracker and app.log.session). */
public final class DebugLog {
    public static boolean enabled;

    public static void log(String msg, Throwable t) {
        Log.d("AppLog", msg, t);
    }

    public static void logError(Throwable t) {
        Log.w("AppLog", "error", t);
    }
}
