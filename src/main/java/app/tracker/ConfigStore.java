package app.tracker;

import android.content.Context;
import android.content.SharedPreferences;

/** The InitConfig and the prefs of the device header. */
public class ConfigStore {
    public final InitConfig initConfig;
    public final SharedPreferences prefs;
    public final SharedPreferences settingsPrefs;

    public ConfigStore(Context context, InitConfig initConfig) {
        this.initConfig = initConfig;
        this.prefs = context.getSharedPreferences("embed_header_custom", Context.MODE_PRIVATE);
        this.settingsPrefs = context.getSharedPreferences("embed_applog_stats", Context.MODE_PRIVATE);
    }
}
