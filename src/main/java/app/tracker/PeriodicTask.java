package app.tracker;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;

/** The sender SdkCore.setTrackingEnabled starts: posts the rows of table pack, deleting each sent one. */
public class PeriodicTask extends BaseTask {
    public final String path;

    public PeriodicTask(EventDispatcher dispatcher, String path) {
        super(dispatcher);
        this.path = path == null ? "/service/2/app_log/" : path;
    }

    @Override
    public boolean fetchConfig() {
        SQLiteDatabase db = dispatcher.eventStore.dbHelper.getWritableDatabase();
        String url = RequestUtils.buildUrl(path, RequestUtils.baseUrl);
        try (Cursor c = db.rawQuery("SELECT _id, data FROM pack ORDER BY _id LIMIT 8", null)) {
            while (c.moveToNext()) {
                if (RequestUtils.request(1, url, RequestUtils.getHeaders(), c.getString(1).getBytes(StandardCharsets.UTF_8), 0).data == null) {
                    return false;
                }
                db.delete("pack", "_id=?", new String[]{c.getString(0)});
            }
        }
        return true;
    }

    @Override
    public long getFetchInterval() {
        return dispatcher.settings.prefs.getLong("batch_event_interval", 60000L);
    }

    @Override
    public String getName() {
        return "sender";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long[] getRetryDelays() {
        return RetryConfig.delays;
    }
}
