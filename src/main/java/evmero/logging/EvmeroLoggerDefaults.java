package evmero.logging;

import android.util.Log;

import com.kwai.kanas.interfaces.KanasLogger;

/**
 * Default delegate implementations for KanasLogger interface.
 */
public final class EvmeroLoggerDefaults {

    /**
     * Ignores the logger instance and logs only the throwable under the "Evmero" tag, with an empty
     * message.
     */
    public static void $default$logErrors(KanasLogger loggerInstance, Throwable throwable) {
        Log.e("Evmero", "", throwable);
    }

    /**
     * Ignores the logger instance; null key or value prints as "null".
     */
    public static void $default$logEvent(KanasLogger loggerInstance, String key, String value) {
        Log.i("Evmero", "key: " + key + ", value: " + value);
    }

}
