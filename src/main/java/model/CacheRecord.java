package model;

import android.content.ContentValues;

/** One queued infoc record: its routing type, table name and fields. */
public class CacheRecord {
    public int type;
    public String tableName;
    public ContentValues values;
}
