package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** A named SharedPreferences file. */
public class PrefStore {

    public final SharedPreferences preferences;

    public PrefStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
