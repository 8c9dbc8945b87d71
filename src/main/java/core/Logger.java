package core;

import android.util.Log;

// The live SDK's log: a message followed by key/value pairs.
public class Logger {
    private static String line(String message, Object... keyValues) {
        StringBuilder builder = new StringBuilder(message);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            builder.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        return builder.toString();
    }

    public static void debug(String message, Object... keyValues) {
        Log.d("Live", line(message, keyValues));
    }

    public static void info(String message, Object... keyValues) {
        Log.i("Live", line(message, keyValues));
    }

    public static void warn(String message, Object... keyValues) {
        Log.w("Live", line(message, keyValues));
    }

    public static void error(String message, Object... keyValues) {
        Log.e("Live", line(message, keyValues));
    }
}
