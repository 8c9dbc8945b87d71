/*
 * Statistics client whose record and flush calls are routed to a StatCacheManager created in the
 * constructor, with this service as that manager's client.
 */
package app.stat;

import android.content.Context;

import net.lorralin.ApiClient;

import org.json.JSONObject;

import stats.StatClient;
import stats.StatRecorder;

public abstract class BaseShenceService extends ApiClient implements StatClient, StatRecorder {

    public final StatCacheManager statCache;

    public BaseShenceService(Context applicationContext) {
        super(applicationContext);
        // Building the manager clears and counts the stat table and may start an upload, so this
        // constructor does blocking database work on the calling thread.
        this.statCache = new StatCacheManager(this);
    }

    @Override
    public final void record(String eventName, JSONObject content) {
        this.statCache.record(eventName, content);
    }

    @Override
    public void flush() {
        statCache.uploadCachedStats();
    }

    @Override
    public final String getFunName() {
        return "scenead_shence_service";
    }

}
