package eventstore;

import android.content.Context;

import app.stat.DefaultShenceService;

/** The ad-event store: dao records each event in the stat cache, which uploads it in batches. */
public final class EventDatabase {
    public static volatile EventDatabase instance;
    public final DefaultShenceService dao;

    private EventDatabase(Context context) {
        dao = new DefaultShenceService(context.getApplicationContext());
    }

    public static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) instance = new EventDatabase(context);
            }
        }
        return instance;
    }
}
