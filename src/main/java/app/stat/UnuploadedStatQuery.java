/*
 * Run by StatCacheManager inside a database transaction. It purges the table, reads at most 200
 * rows with is_upload = 0 into Stat objects, sets is_upload = 1 on rows with those session ids,
 * and returns the list. Flagging the rows in the same call keeps the next batch from picking up
 * rows already being sent. An empty read returns an empty list and skips the update.
 */
package app.stat;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import statdb.StatDaoImpl;
import statdb.StatDatabase;

public class UnuploadedStatQuery implements Callable<List<Stat>> {
    @Override
    public List<Stat> call() throws Exception {
        // purge runs before the read, so the rows it removes are never sent.
        StatDatabase.getInstance().statDao().purge();
        final StatDaoImpl dao = StatDatabase.getInstance().statDao();
        // 最多200条
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200",
                0);
        dao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        List<Stat> resultStats;
        try {
            // Column indexes are resolved once by name; a missing column throws
            // IllegalArgumentException before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
            int eventNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stat_event_name");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stat_content");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stat_time");
            int isUploadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_upload");
            int uploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
            // getCount gives the exact capacity needed, which is at most 200.
            resultStats = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.id = cursor.getInt(idIndex);
                stat.sessionId = cursor.getString(sessionIdIndex);
                stat.eventName = cursor.getString(eventNameIndex);
                stat.content = cursor.getString(contentIndex);
                stat.statCacheTime = cursor.getLong(timeIndex);
                // SQLite stores these flags as integers, and any nonzero value reads as true.
                stat.uploadEnable = cursor.getInt(isUploadIndex) != 0;
                stat.uploadSuccess = cursor.getInt(uploadedIndex) != 0;
                resultStats.add(stat);
            }
        } finally {
            // The cursor and query are released even if reading a row throws.
            cursor.close();
            query.release();
        }

        // Despite its name, this list holds the session id of every fetched row, not only rows
        // confirmed by the server.
        List<String> successfulSession = new ArrayList<>();
        if (!resultStats.isEmpty()) {
            for (Stat stat : resultStats) {
                successfulSession.add(stat.sessionId);
            }
            StatDaoImpl updateDao = StatDatabase.getInstance().statDao();
            updateDao.db.assertNotSuspendingTransaction();
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (");
            // Reading 200 rows, for example, gives 200 placeholders; because the match is by
            // session_id, every row sharing a fetched id is flagged, including rows beyond the 200
            // read.
            StringUtil.appendPlaceholders(builder, successfulSession.size());
            String sql = builder.append(")").toString();
            SupportSQLiteStatement statement = updateDao.db.compileStatement(sql);
            int index = 1;
            for (String sessionId : successfulSession) {
                if (sessionId == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, sessionId);
                }
                index++;
            }
            // These begin and end calls nest inside the runInTransaction started by
            // StatCacheManager, so the read and the flagging commit together.
            updateDao.db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                updateDao.db.setTransactionSuccessful();
            } finally {
                updateDao.db.endTransaction();
            }
        }

        // The returned rows still hold the is_upload value read before the update ran.
        return resultStats;
    }

}
