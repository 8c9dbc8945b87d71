package app.log.session;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;

import app.tracker.DataManager;
import app.tracker.EventRecord;

/** The engine's database: one table per LogEvent type. */
public class EventStore {
    public static final HashMap<String, LogEvent> eventTypes = new HashMap<>();

    static {
        for (LogEvent e : new LogEvent[]{new LaunchEvent(), new TerminateEvent(), new PageEvent(),
                new EventRecord(null, false, null), new CustomEvent(), new EventMisc(), new PackEvent()}) {
            eventTypes.put(e.table, e);
        }
    }

    public final SQLiteOpenHelper dbHelper;
    public final DataManager appInfo;

    public EventStore(Context context, DataManager appInfo) {
        this.appInfo = appInfo;
        dbHelper = new SQLiteOpenHelper(context, "bd_embed_tea_agent.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String t : eventTypes.keySet()) {
                    db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, local_time_ms INTEGER,"
                            + " session_id TEXT, app_version TEXT, version_code INTEGER, name TEXT, params TEXT, data TEXT)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void save(LogEvent event) {
        dbHelper.getWritableDatabase().insert(event.table, null, event.fillValues(new android.content.ContentValues()));
    }

    /** Takes the rows of one table for a session, oldest first, and deletes them; into keeps the last row. */
    public JSONArray take(LogEvent into, SQLiteDatabase db, String sid) throws JSONException {
        JSONArray rows = new JSONArray();
        try (Cursor c = db.rawQuery("SELECT * FROM " + into.table + " WHERE session_id=? ORDER BY local_time_ms", new String[]{sid})) {
            while (c.moveToNext()) {
                into.readFrom(c);
                rows.put(into.toJson());
            }
        }
        db.delete(into.table, "session_id=?", new String[]{sid});
        return rows;
    }

    /** The pages of the launch's session; terminate ends the session at its last page. */
    public JSONArray buildArray(LaunchEvent launch, TerminateEvent terminate, PageEvent page, SQLiteDatabase db) throws JSONException {
        page.localTime = launch.localTime;
        JSONArray pages = take(page, db, launch.sid);
        terminate.sid = launch.sid;
        terminate.localTime = page.localTime;
        return pages;
    }

    /** Fills arrays[i] (null when empty) from events[pos..]; returns how far it got (all kinds: 3). */
    public int fillArrays(LogEvent[] events, int pos, SQLiteDatabase db, String sid, JSONArray[] arrays) throws JSONException {
        for (int i = 0; i < events.length; i++) {
            JSONArray rows = i < pos ? null : take(events[i], db, sid);
            arrays[i] = rows == null || rows.length() == 0 ? null : rows;
        }
        return events.length;
    }
}
