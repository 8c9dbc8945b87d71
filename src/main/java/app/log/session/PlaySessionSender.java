/*
 * Reports the current play session, then packs recently stored launch sessions and their events
 * into rows of the pack table. fetchConfig reads the dispatcher's session state, data manager
 * header and event store. In one database transaction it walks the five newest launch rows,
 * skipping the running session's, and inserts pack rows built through shared event type instances.
 * It then deletes the handled launch time range and sets lastRunTime, which getNextRunTime pushes
 * one minute ahead.
 */
package app.log.session;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import app.tracker.BaseTask;
import app.tracker.DebugLog;
import app.tracker.EventDispatcher;
import app.tracker.EventRecord;
import app.tracker.JsonUtils;
import app.tracker.SdkCore;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaySessionSender extends BaseTask {

    public static final long[] intervalsMs = new long[]{
            1 * 60L * 1000L,
    };
    /**
     * Milliseconds when fetchConfig last finished a packing attempt; set on success and on caught
     * failure, but not on the two early returns.
     */
    public long lastRunTime;
    @Override
    public String getName() {
        return "p";
    }

    public PlaySessionSender(EventDispatcher context) {
        super(context);
    }
    @Override
    public long getNextRunTime() {
        return lastRunTime + 1 * 60 * 1000;
    }

    @Override
    public long[] getRetryDelays() {
        return intervalsMs;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean fetchConfig() {
        long time = System.currentTimeMillis();
        SessionState sessionState = dispatcher.sessionState;
        if (sessionState != null) {
            // Passes the current time and 50000 ms; a null bundle means nothing is sent or
            // flushed.
            Bundle bundle = sessionState.buildBundle(time, 50 * 1000);
            if (bundle != null) {
                SdkCore.onEventV3("play_session", bundle);
                SdkCore.flush();
            }
        }


        // A status of 0 stops before any packing and leaves lastRunTime unchanged.
        if (dispatcher.dataManager.getStatus() == 0) {
            return false;
        }

        JSONObject header = dispatcher.dataManager.getJson();
        if (header == null) {
            DebugLog.logError(null);
            return false;
        }

        JSONObject baseHeader = header;
        EventStore eventStore = dispatcher.eventStore;
        Objects.requireNonNull(eventStore);
        // These instances are reused holders: launch is refilled by readFrom for each row and pack
        // by each pack call, so earlier values are overwritten.
        HashMap<String, LogEvent> eventTypes = EventStore.eventTypes;
        LaunchEvent launch = (LaunchEvent) eventTypes.get("launch");
        TerminateEvent terminate = (TerminateEvent) eventTypes.get("terminate");
        PageEvent page = (PageEvent) eventTypes.get("page");
        EventRecord eventV3 = (EventRecord) eventTypes.get("eventv3");
        CustomEvent customEvent = (CustomEvent) eventTypes.get("event");
        EventMisc eventMisc = (EventMisc) eventTypes.get("event_misc");
        PackEvent pack = (PackEvent) eventTypes.get("pack");

        ContentValues values = new ContentValues();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Sentinels track the oldest and newest handled launch times; rows at 3000, 1000 and 2000
        // give 1000 and 3000.
        long launchStart = Long.MAX_VALUE;
        long launchEnd = Long.MIN_VALUE;
        boolean result;
        try {
            db = eventStore.dbHelper.getWritableDatabase();
            // Reads, inserts and the delete share one transaction, so an exception anywhere rolls
            // back every pack insert and keeps the launch rows.
            db.beginTransaction();
            cursor = db.rawQuery("SELECT * FROM launch ORDER BY local_time_ms DESC LIMIT 5", null);
            while (cursor.moveToNext()) {
                launch.readFrom(cursor);
                EventDispatcher current = EventDispatcher.instance;
                SessionState currentSession;
                String currentSid = current != null && (currentSession = current.sessionState) != null
                        ? currentSession.sessionId : null;
                // The running session's launch is left for later
                if (TextUtils.equals(launch.sid, currentSid)) {
                    continue;
                }
                boolean sameVersion = TextUtils.equals(launch.appVersion,
                        eventStore.appInfo.getVersionName())
                        && launch.versionCode == eventStore.appInfo.getVersionCode();
                // Reset on each row so a version header built for an earlier launch isn't carried
                // over.
                header = baseHeader;
                if (!sameVersion) {
                    // Launches of another app version are packed under that version
                    JSONObject versionHeader = new JSONObject();
                    // Merging into a new object keeps baseHeader unchanged for later rows.
                    JsonUtils.merge(versionHeader, baseHeader);
                    versionHeader.put("app_version", launch.appVersion);
                    versionHeader.put("version_code",
                            launch.versionCode);
                    header = versionHeader;
                }
                launchStart = launch.localTime < launchStart ? launch.localTime : launchStart;
                launchEnd = launch.localTime > launchEnd ? launch.localTime : launchEnd;
                JSONArray pages = eventStore.buildArray(launch, terminate, page, db);
                LogEvent[] events = new LogEvent[]{customEvent, eventV3, eventMisc};
                JSONArray[] arrays = new JSONArray[3];
                // Fills up to three arrays for this sid, in the order of events, starting at
                // position 0, and returns the position to resume from.
                int pos = eventStore.fillArrays(events, 0, db, launch.sid, arrays);

                // With page entries the pack carries terminate and the pages; without them the
                // launch itself is packed and marked sent.
                if (pages.length() > 0) {
                    pack.pack(launch.localTime, header, null, terminate, pages,
                            arrays[0], arrays[1], arrays[2]);
                } else {
                    launch.sent = true;
                    pack.pack(launch.localTime, header, launch, null, null,
                            arrays[0], arrays[1], arrays[2]);
                }
                if (DebugLog.enabled) {
                    DebugLog.log("packer launch, " + (pages.length() <= 0) + ", sid:" + launch.sid, null);
                }

                values = pack.fillValues(values);
                db.insert("pack", null, values);
                // Further events of the session go into extra pack rows until the returned
                // position reaches 3, the number of event kinds; a pass giving three null arrays
                // inserts nothing.
                while (pos < 3) {
                    pos = eventStore.fillArrays(events, pos, db, launch.sid, arrays);
                    if (arrays[0] != null || arrays[1] != null || arrays[2] != null) {
                        pack.pack(launch.localTime, header, null, null, null,
                                arrays[0], arrays[1], arrays[2]);
                        values = pack.fillValues(values);
                        db.insert("pack", null, values);
                    }
                }
            }
            // Untouched sentinels mean no row was handled, so nothing is deleted; otherwise rows
            // timed 1000 to 3000 inclusive would go in the example above.
            if (launchEnd != Long.MIN_VALUE && launchStart != Long.MAX_VALUE) {
                db.execSQL("DELETE FROM launch WHERE local_time_ms>=? AND local_time_ms<=?",
                        new String[]{String.valueOf(launchStart), String.valueOf(launchEnd)});
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            DebugLog.logError(e);
            result = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    // Without setTransactionSuccessful this rolls back; a failure here is only
                    // logged, so result stands.
                    db.endTransaction();
                } catch (Exception e2) {
                    DebugLog.logError(e2);
                }
            }
        }
        this.lastRunTime = System.currentTimeMillis();
        return result;
    }
}
