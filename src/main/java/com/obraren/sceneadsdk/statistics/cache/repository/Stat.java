package com.obraren.sceneadsdk.statistics.cache.repository;

/** A row of table_stat_event: one cached Sensors event and its upload flags. */
public class Stat {
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    /** is_upload: an upload has taken the row. */
    public boolean uploadEnable;
    /** uploaded: the server confirmed the row. */
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{" + id + ", " + sessionId + ", " + eventName + ", " + content + "}";
    }
}
