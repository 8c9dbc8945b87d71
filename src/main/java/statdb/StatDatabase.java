package statdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** The Room database of the stat cache (one table, table_stat_event), written out by hand. */
public class StatDatabase extends RoomDatabase {
    public static volatile StatDatabase instance;
    private volatile StatDaoImpl dao;

    public static StatDatabase getInstance() {
        if (instance == null) {
            synchronized (StatDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(SceneAdSdk.getApplication(), StatDatabase.class, "scenead_stat.db")
                            .allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }

    public StatDaoImpl statDao() {
        if (dao == null) {
            synchronized (this) {
                if (dao == null) dao = new StatDaoImpl(this);
            }
        }
        return dao;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS table_stat_event (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, session_id TEXT,"
                        + " stat_event_name TEXT, stat_content TEXT, stat_time INTEGER NOT NULL, is_upload INTEGER NOT NULL, uploaded INTEGER NOT NULL)");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS table_stat_event");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "stat_event_v1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "table_stat_event");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM table_stat_event");
    }
}
