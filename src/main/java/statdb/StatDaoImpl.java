package statdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

/** The DAO of table_stat_event, written as Room's generated code would be. */
public class StatDaoImpl {
    public final StatDatabase db;
    public final EntityInsertionAdapter<Stat> insertAdapter;
    /** At start: rows an upload took but the server never confirmed go back to the queue. */
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement purgeStatement;

    public StatDaoImpl(StatDatabase db) {
        this.db = db;
        insertAdapter = new EntityInsertionAdapter<Stat>(db) {
            @Override
            public String createQuery() {
                return "INSERT INTO table_stat_event (session_id,stat_event_name,stat_content,stat_time,is_upload,uploaded) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement st, Stat s) {
                st.bindString(1, s.sessionId);
                st.bindString(2, s.eventName);
                st.bindString(3, s.content);
                st.bindLong(4, s.statCacheTime);
                st.bindLong(5, s.uploadEnable ? 1 : 0);
                st.bindLong(6, s.uploadSuccess ? 1 : 0);
            }
        };
        clearStatement = statement(db, "UPDATE table_stat_event SET is_upload = 0 WHERE uploaded = 0");
        purgeStatement = statement(db, "DELETE FROM table_stat_event WHERE uploaded = 1");
    }

    private static SharedSQLiteStatement statement(StatDatabase db, String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /** Deletes the rows the server has confirmed. */
    public void purge() {
        SupportSQLiteStatement st = purgeStatement.acquire();
        db.beginTransaction();
        try {
            st.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            purgeStatement.release(st);
        }
    }
}
