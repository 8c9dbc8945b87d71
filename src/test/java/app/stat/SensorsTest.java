package app.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.encode.AESUtils;
import com.obraren.sceneadsdk.sensorsdata.EventType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ad.internal.AdStatisticsReporter;
import app.analytics.SensorsDataApi;
import app.analytics.SensorsLifecycleCallbacks;
import app.pelnedex.support.ShenceUploaderHolder;
import attribution.PrivacyAgreementManager;
import server.CoreRoutes;
import server.StatsRoutes;
import statdb.StatDatabase;

@RunWith(RobolectricTestRunner.class)
public class SensorsTest extends StatTestSupport {
    @Before
    public void setUp() {
        PrivacyAgreementManager.getInstance().restricted = false;
        CoreRoutes.events.clear();
    }

    private static String sensorsEvent(String name) throws Exception {
        for (JSONObject e : CoreRoutes.events) {
            if (name.equals(e.optString("eventName"))) return AESUtils.decrypt(e.getString("body"));
        }
        return null;
    }

    @Test
    public void adClickIsStoredAndSentToSensors() throws Exception {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setPositionId("pos1");
        bean.setSourceId("CSJ");
        AdStatisticsReporter.reportAdClick(bean);
        assertEquals(1, count("stat_event_name = ?", "Mustang_ad_click"));
        waitFor(() -> CoreRoutes.events.stream().anyMatch(e -> "Mustang_ad_click".equals(e.optString("eventName"))));
        JSONObject props = new JSONObject(sensorsEvent("Mustang_ad_click"));
        assertEquals("CSJ", props.getString("source_id"));
        assertEquals("2.0.0.9", props.getString("sdk_version_name"));
    }

    @Test
    public void anAdClickAfterTheFirstDayIsNotMarkedFirstDay() throws Exception {
        SharedPreferences prefs = SensorsDataApi.Holder.INSTANCE.firstDayCache.prefs.preferences;
        String firstDay = prefs.getString("KEY_FIRST_DAY", "");
        prefs.edit().putString("KEY_FIRST_DAY", "2000-01-01").commit();
        AdStatisticsReporter.reportAdClick(new StatisticsAdBean());
        prefs.edit().putString("KEY_FIRST_DAY", firstDay).commit();
        try (Cursor c = StatDatabase.getInstance().statDao().db.query(
                "SELECT stat_content FROM table_stat_event WHERE stat_event_name = ? ORDER BY rowid DESC", new Object[]{"Mustang_ad_click"})) {
            assertTrue(c.moveToFirst());
            assertFalse(new JSONObject(c.getString(0)).getBoolean("$is_first_day"));
        }
    }

    @Test
    public void trackMergesSuperPropertiesAndQueuesWhilePrivacyIsRestricted() throws Exception {
        SensorsDataApi api = SensorsDataApi.Holder.INSTANCE;
        api.pausedTimeCache.prefs.preferences.edit().putString("SUPER_PROPERTIES", "{\"channel\":\"c1\",\"a\":0}").commit();
        PrivacyAgreementManager.getInstance().restricted = true;
        api.track(EventType.TRACK, "held", new JSONObject().put("a", 1));
        assertEquals("held", api.pendingEvents.get(api.pendingEvents.size() - 1).name);
        PrivacyAgreementManager.getInstance().restricted = false;
        api.track(EventType.TRACK, "sent", new JSONObject().put("a", 1));
        waitFor(() -> CoreRoutes.events.stream().anyMatch(e -> "sent".equals(e.optString("eventName"))));
        JSONObject props = new JSONObject(sensorsEvent("sent"));
        assertEquals("c1", props.getString("channel"));
        assertEquals(1, props.getInt("a"));
        assertTrue(props.has("$network_type"));
        assertEquals(null, sensorsEvent("held"));
    }

    @Test
    public void anEventAfterConsentIsSentWhenDeviceInfoWasNeverBuilt() throws Exception {
        SensorsDataApi api = SensorsDataApi.Holder.INSTANCE;
        Map<String, Object> built = api.deviceInfo;
        api.deviceInfo = null; // as left by construction while restricted
        try {
            api.track(EventType.TRACK, "late", new JSONObject());
        } finally {
            if (api.deviceInfo == null) api.deviceInfo = built; // keeps the other cases' singleton usable
        }
        waitFor(() -> CoreRoutes.events.stream().anyMatch(e -> "late".equals(e.optString("eventName"))));
        assertEquals("Android", new JSONObject(sensorsEvent("late")).getString("$os"));
    }

    @Test
    public void appStartAfterALongPauseAndUserProperties() throws Exception {
        SensorsLifecycleCallbacks callbacks = new SensorsLifecycleCallbacks();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        callbacks.onActivityStarted(activity);
        callbacks.onActivityPaused(activity);
        callbacks.onActivityStarted(activity);
        waitFor(() -> CoreRoutes.events.stream().anyMatch(e -> "$AppStart".equals(e.optString("eventName"))));
        assertEquals(1, CoreRoutes.events.stream().filter(e -> "$AppStart".equals(e.optString("eventName"))).count());
        assertFalse(callbacks.sessionCache.prefs.preferences.getString("KEY_FIRST_DAY", "").isEmpty());

        ShenceUploaderHolder.getInstance(app).uploadController.uploadUserProperty(new JSONObject().put("vip", true), r -> { }, e -> { });
        waitFor(() -> StatsRoutes.userProperties.stream().anyMatch(p -> p.optJSONObject("params") != null && p.optJSONObject("params").has("vip")));
    }
}
