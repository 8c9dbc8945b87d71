package app.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/** The fetched log settings (config) and the intervals ConfigFetchTask stores in prefs. */
public class SettingsStore {
    public final SharedPreferences prefs;
    public final InitConfig info;
    public JSONObject config;
    public boolean bavLogCollect;

    public SettingsStore(Context context, InitConfig info) {
        this.prefs = context.getSharedPreferences("embed_applog_stats", Context.MODE_PRIVATE);
        this.info = info;
    }
}
