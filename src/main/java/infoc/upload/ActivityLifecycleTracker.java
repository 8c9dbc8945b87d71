/*
 * Tracks foreground time per activity through resume and pause callbacks, keeping the timestamps
 * and the session id on the shared InfocClient singleton. On resume it stamps the time and starts
 * a new session id when more than 30 seconds have passed since the last pause. On pause it stamps
 * the pause time, queues a type-7 record for table "86" with both times when debug mode is on, and
 * asks the client to report cached data. All other lifecycle callbacks do nothing.
 */
package infoc.upload;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;

import analytics.AnalyticsReporter;
import model.CacheRecord;
import util.GameCache;
import util.Logger;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(final Activity activity) {

    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        Logger.debug(" onActivityResumed name:" + activity.getLocalClassName());
        InfocClient infocClient = InfocClient.getInstance();
        String name = activity.getLocalClassName();
        Logger.debug("======== onResume name:" + name);
        infocClient.createdAt = System.currentTimeMillis();
        // Example: pause at 100000 ms and resume at 131000 ms gives 31000 > 30000, so a new
        // session id is made; resume at 129000 ms keeps the current one.
        if (infocClient.createdAt - infocClient.lastActiveAt > 30000) {
            infocClient.sessionId = GameCache.newSessionId();
            Logger.debug("setSessionid:" + infocClient.sessionId);
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        Logger.debug(" onActivityPaused name:" + activity.getLocalClassName());
        System.currentTimeMillis();

        InfocClient infocClient = InfocClient.getInstance();
        String name = activity.getLocalClassName();
        Logger.debug("======== onPause name:" + name);
        // The next resume compares its own time against this value.
        infocClient.lastActiveAt = System.currentTimeMillis();

        if (AnalyticsReporter.debugMode) {
            ContentValues values = new ContentValues();
            // createdAt is the time of the latest resume, so each record spans one resumed period
            // of the activity.
            values.put("resume_time", infocClient.createdAt);
            values.put("pause_time", infocClient.lastActiveAt);
            // These three keys are the ones that case 86 of ReportEncoder.encodeEvent reads.
            values.put("activity_name", name);
            CacheRecord record = new CacheRecord();
            record.type = 7;
            record.values = values;
            record.tableName = "86";
            InfocClient.getInstance().enqueue(record);
        }

        Logger.debug("onPause 事件尝试检查缓存数据:" + name);
        // Cached data is checked on every pause, whether or not debug mode is on.
        infocClient.reportCache(new NoopCallback(infocClient));
    }

    @Override
    public final void onActivityStopped(final Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {


    }
}
