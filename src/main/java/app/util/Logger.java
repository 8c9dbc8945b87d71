/*
 * Gates Android logging behind a global enabled switch and a minimum level. Info messages print
 * when level is at most INFO. Verbose and debug output both need level at most DEBUG and are built
 * by joining arguments.
 */
package app.util;

import android.util.Log;

public class Logger {

    public static boolean enabled = false;

    public static int level = Log.INFO;

    /**
     * Every argument is followed by a space and null becomes " null ", so ("a", null) gives "a
     * null  ".
     */
    public static String joinArgs(Object... args) {
        int len = args.length;
        if (len == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (arg != null) {
                sb.append(arg.toString());
            } else {
                sb.append(" null ");
            }
            sb.append(" ");
        }
        return sb.toString();
    }

    public static void infoLog(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (level <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void verboseLog(String tag, Object... args) {
        if (!enabled) {
            return;
        }
        // Verbose output uses the DEBUG threshold rather than VERBOSE, so level VERBOSE or DEBUG
        // prints it.
        if (level <= Log.DEBUG) {
            Log.v(tag, joinArgs(args));
        }
    }

    public static void debugLog(String tag, Object... args) {
        if (!enabled) {
            return;
        }
        if (level <= Log.DEBUG) {
            Log.d(tag, joinArgs(args));
        }
    }
}
