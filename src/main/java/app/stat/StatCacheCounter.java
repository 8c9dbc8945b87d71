/*
 * Wraps the stat event table. Its constructor runs the DAO's clear statement and then purge, and
 * countUnuploaded counts rows still marked is_upload = 0. StatCacheManager creates it once and
 * uses the count to decide when to upload.
 */
package app.stat;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import statdb.StatDaoImpl;
import statdb.StatDatabase;

public final class StatCacheCounter {


    /**
     * The clear statement runs in its own transaction and is released in finally, so the compiled
     * statement is returned even if the update throws; purge runs after that transaction ends.
     */
    public StatCacheCounter() {
        StatDaoImpl dao = StatDatabase.getInstance().statDao();
        dao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.clearStatement.acquire();
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
            dao.clearStatement.release(statement);
        }
        StatDatabase.getInstance().statDao().purge();
    }


    public int countUnuploaded() {
        StatDaoImpl dao = StatDatabase.getInstance().statDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) From  table_stat_event WHERE is_upload = 0", 0);
        dao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        try {
            // An empty cursor gives 0, and the cursor and query are released in every case.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
