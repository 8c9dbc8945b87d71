/*
 * Static logging helpers that send every level through print, which drops verbose, debug and info
 * messages unless enabled is set, builds a tag from the caller's simple class name and writes the
 * formatted message to the Android log.
 */
package downloader;

import android.util.Log;

/**
 * Helper class for logging within the downloader.
 *
 */
public class FileDownloaderLog {

    public static boolean enabled = false;

    public static void verbose(Object clz, String message, Object... args) {
        print(Log.VERBOSE, clz, null, message, args);
    }

    public static void debug(Object clz, String message, Object... args) {
        print(Log.DEBUG, clz, null, message, args);
    }

    public static void info(Object clz, String message, Object... args) {
        print(Log.INFO, clz, null, message, args);
    }

    public static void warn(Object clz, String message, Object... args) {
        print(Log.WARN, clz, null, message, args);
    }

    public static void error(Object clz, String message, Object... args) {
        print(Log.ERROR, clz, null, message, args);
    }

    public static void print(int priority, Object clz, Throwable t, String message,
                              Object... args) {
        // Android priorities rise from VERBOSE through DEBUG, INFO and WARN to ERROR, so warnings
        // and errors are written even while enabled is false.
        if (priority < Log.WARN && !enabled) {
            return;
        }

        @SuppressWarnings("rawtypes")
        Class c = (clz instanceof Class) ? (Class<?>)clz : clz.getClass();
        String tag = new StringBuilder("FileDownloader.").append(c.getSimpleName()).toString();
        String msg = DownloadUtils.formatString(message, args);
        Log.println(priority, tag, msg);
        // The five level helpers all pass a null Throwable, so only direct print callers get a
        // trace, and it goes to standard error rather than through the tagged log.
        if (t != null) {
            t.printStackTrace();
        }
    }

}
