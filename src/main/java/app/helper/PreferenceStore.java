package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** The game center's preferences ("cmgamesdk"), read back through GameDataUtils. */
public class PreferenceStore {
    public static final PreferenceStore instance = new PreferenceStore();

    public SharedPreferences prefs() {
        return AppConfig.context.getSharedPreferences("cmgamesdk", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
