package app.log.session;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

/** A row of one of the engine's tables (launch, terminate, page, eventv3, event, event_misc, pack). */
public abstract class LogEvent {
    public final String table;
    public long localTime;
    public String sid;
    public String appVersion;
    public int versionCode;
    public String name;
    public String params;
    public boolean sent;

    protected LogEvent(String table) {
        this.table = table;
    }

    public void readFrom(Cursor c) {
        localTime = c.getLong(c.getColumnIndexOrThrow("local_time_ms"));
        sid = c.getString(c.getColumnIndexOrThrow("session_id"));
        appVersion = c.getString(c.getColumnIndexOrThrow("app_version"));
        versionCode = c.getInt(c.getColumnIndexOrThrow("version_code"));
        name = c.getString(c.getColumnIndexOrThrow("name"));
        params = c.getString(c.getColumnIndexOrThrow("params"));
    }

    public ContentValues fillValues(ContentValues v) {
        v.clear();
        v.put("local_time_ms", localTime);
        v.put("session_id", sid);
        v.put("app_version", appVersion);
        v.put("version_code", versionCode);
        v.put("name", name);
        v.put("params", params);
        return v;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject j = new JSONObject().put("local_time_ms", localTime).put("session_id", sid);
        if (name != null) j.put("event", name);
        if (params != null) j.put("params", new JSONObject(params));
        return j;
    }
}
