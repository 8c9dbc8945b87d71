package app.report;

import android.content.ContentValues;
import android.util.Log;

import java.util.LinkedHashMap;

import analytics.AnalyticsReporter;
import java.util.Map;

/**
 * One row of a game-center report table: params are collected, then report() sends them. "&" in
 * values becomes "_", as the report format reserves it.
 */
public class EventReporter {
    public final String table;
    public final Map<String, String> params = new LinkedHashMap<>();

    public EventReporter(String table) {
        this.table = table;
    }

    public EventReporter addParam(String key, String value) {
        params.put(key, value == null ? "" : value.replace("&", "_"));
        return this;
    }

    public EventReporter put(String key, String value) {
        return addParam(key, value);
    }

    public void report() {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> e : params.entrySet()) values.put(e.getKey(), e.getValue());
        Log.i("gamesdk_report", table + " " + values);
        send(table, values);
    }

    /** Hands the row to the analytics uploader. */
    public static void send(String table, ContentValues values) {
        AnalyticsReporter.report(table, values, false);
    }
}
