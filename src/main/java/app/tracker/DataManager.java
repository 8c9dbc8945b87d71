package app.tracker;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** The device header: the app's own fields and those of the fillers; status 1 once loaded. */
public class DataManager {
    public final Context context;
    public final ConfigStore store;
    public final JSONObject data = new JSONObject();
    public boolean fromJson;
    public boolean forbidPhoneDetailInfo;
    public int status;
    public final BaseProcessor[] processors;

    public DataManager(Context context, ConfigStore store) {
        this.context = context;
        this.store = store;
        processors = new BaseProcessor[]{new AppKeyMetaProvider(context), new OaidProvider(context, store), new SimRegionProvider(context)};
    }

    /** Fills the header; the device id is made once and kept in the prefs. */
    public void load() throws JSONException {
        String did = store.prefs.getString("bd_did", null);
        if (did == null) {
            did = UUID.randomUUID().toString();
            store.prefs.edit().putString("bd_did", did).apply();
        }
        data.put("aid", store.initConfig.appKey);
        data.put("channel", store.initConfig.channel);
        data.put("bd_did", did);
        data.put("os", "Android");
        data.put("os_version", Build.VERSION.RELEASE);
        data.put("device_model", Build.MODEL);
        data.put("app_version", getVersionName());
        data.put("version_code", getVersionCode());
        for (BaseProcessor p : processors) p.fill(data);
        status = 1;
    }

    public JSONObject getData() {
        return data;
    }

    public JSONObject getJson() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /** A copy of the header, or null before load. */
    public JSONObject getHeader() {
        try {
            return status == 0 ? null : new JSONObject(data.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public long getAid() {
        return data.optLong("aid", 0);
    }

    public void putValue(String key, Object value) {
        put(data, key, value);
    }

    /** Puts a value; null removes the key. */
    public static void put(JSONObject json, String key, Object value) {
        try {
            if (value == null) json.remove(key);
            else json.put(key, value);
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
