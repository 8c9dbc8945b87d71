/*
 * Detects app sessions from activity callbacks and reports an $AppStart event through
 * SensorsDataApi. onActivityPaused stores the pause time both in preferences and in memory.
 * onActivityStarted asks isSessionTimeOut whether more than 30 seconds have passed since then, and
 * only on a timeout does it record the first-day date, clear the first-start flag and track the
 * event. The other callbacks do nothing.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.EventType;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.SensorsIdStore;
import analytics.SensorsPrefsStore;
import analytics.SensorsTrackState;

import datetime.DateUtils;

import text.TextBuilder;

public class SensorsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * False only for the first timed-out start in this process, and set to true after that event.
     */
    public boolean resumedFromBackground = false;

    public SensorsPrefsStore sessionCache;
    public SensorsIdStore firstStartCache;

    public SensorsTrackState pausedTimeCache;

    public SensorsLifecycleCallbacks() {
        sessionCache = new SensorsPrefsStore();
        firstStartCache = new SensorsIdStore();
        pausedTimeCache = new SensorsTrackState();
    }

    /**
     * Writes today's date only when none is stored, so the first recorded day is kept.
     */
    public final void recordFirstDay() {
        // 记录首日日期
        String firstDay = sessionCache.prefs.preferences.getString("KEY_FIRST_DAY", "");
        if (TextUtils.isEmpty(firstDay)) {
            TextBuilder.putString(sessionCache.prefs.preferences, "KEY_FIRST_DAY",
                    DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        }

    }

    /**
     * 检测session是否超时
     */
    public final boolean isSessionTimeOut() {
        // 时间矫正
        long currentTime = Math.max(System.currentTimeMillis(), 946656000000L);

        // The in-memory time is trusted only within 30 seconds. When it is older or was never set,
        // it is reloaded from preferences, which keeps a pause saved by an earlier process.
        if (System.currentTimeMillis() - pausedTimeCache.lastTrackTime > 30000L) {
            pausedTimeCache.lastTrackTime = pausedTimeCache.prefs.preferences.getLong("app_paused_time", 0);
        }
        // Example: paused at t and started at t plus 10 s gives 10000 ms, so no timeout; at t plus
        // 45 s it times out. With no saved pause time, the stored default of 0 makes the first
        // start time out.
        boolean isSessionTimeOut = Math.abs(currentTime - pausedTimeCache.lastTrackTime) > 30000L;
        LogUtils.logd("SensorsDataLifecycleCallbacks", "SessionTimeOut:" + isSessionTimeOut);
        return isSessionTimeOut;
    }

    /**
     * 记录退出时间
     */
    @Override
    public void onActivityPaused(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = pausedTimeCache.prefs.preferences.edit();
        editor.putLong("app_paused_time", currentTimeMillis);
        // commit writes synchronously, so the pause time is on disk before this callback returns.
        editor.commit();
        pausedTimeCache.lastTrackTime = currentTimeMillis;
    }

    /**
     * 上报数据
     */
    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (isSessionTimeOut()) { // session过期
                recordFirstDay();
                // 重置首次启动标记
                if (firstStartCache.prefs.preferences.getBoolean("KEY_FIRST_START", true)) {
                    SharedPreferences.Editor editor = firstStartCache.prefs.preferences.edit();
                    editor.putBoolean("KEY_FIRST_START", false);
                    editor.commit();
                }
                // 上报启动数据
                JSONObject properties = new JSONObject();
                // Example: the first timed-out start sends false, and every later one sends true.
                properties.put("$resume_from_background", resumedFromBackground);
                SensorsDataApi.Holder.INSTANCE.track(EventType.TRACK, "$AppStart", properties);

                // 之后的启动都视为从后台恢复
                resumedFromBackground = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
