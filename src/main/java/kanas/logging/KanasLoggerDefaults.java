package kanas.logging;

import android.util.Log;

import com.kwai.kanas.interfaces.KanasLogger;

/**
 * The default methods of the Kanas logging library's KanasLogger interface, desugared into static
 * methods that take the logger; nothing calls them.
 */
public final class KanasLoggerDefaults {

    /**
     * Ignores the logger instance and logs only the throwable under the "Kanas" tag, with an empty
     * message.
     */
    public static void $default$logErrors(KanasLogger loggerInstance, Throwable throwable) {
        Log.e("Kanas", "", throwable);
    }

    /**
     * Ignores the logger instance; null key or value prints as "null".
     */
    public static void $default$logEvent(KanasLogger loggerInstance, String key, String value) {
        Log.i("Kanas", "key: " + key + ", value: " + value);
    }

}
