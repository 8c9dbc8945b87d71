package text;

import android.content.SharedPreferences;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;

/** Small string, preference and math helpers the compiler's desugaring left behind. */
public final class TextBuilder {

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    /** Appends a and b to the builder and gives the text (URLs: host, service, path). */
    public static String join(StringBuilder builder, Object a, Object b) {
        return builder.append(a).append(b).toString();
    }

    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    /** Logs prefix and value as one line under tag. */
    public static void log(Object prefix, Object value, String tag) {
        LogUtils.logi(tag, String.valueOf(prefix) + value);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static HashMap<String, Object> hashMapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** From origin towards target by the fraction t. */
    public static float lerp(float target, float origin, float t, float from) {
        return from + (target - origin) * t;
    }

    public static int mixHash(String text, int hash, int multiplier) {
        return (hash + text.hashCode()) * multiplier;
    }
}
