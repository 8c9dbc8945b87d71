package app.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.log.session.PlaySessionSender;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService("phone")).setSimCountryIso("cn");
        SdkCore.initialized = false;
        SdkCore.init(app, new InitConfig("1234", "test"));
        for (int i = 0; i < 100 && SdkCore.manager.getStatus() == 0; i++) Thread.sleep(20);
    }

    @Test
    public void configFetchStoresIntervalsAndHandsTheConfigOn() throws Exception {
        JSONObject[] got = new JSONObject[1];
        LockScreenConfig.getInstance().listener = new IdLoadListener() {
            public void onIdLoaded(String a, String b, String c) {
            }

            public void onRemoteConfigGet(boolean changed, JSONObject config) {
                got[0] = config;
            }

            public void onRemoteIdGet(boolean c, String a, String b, String d, String e, String f, String g) {
            }
        };
        SdkCore.eventManager.settings.config = null;
        assertTrue(new ConfigFetchTask(SdkCore.eventManager).fetchConfig());
        assertTrue(server.received.stream().anyMatch(r -> r.path.equals("/applog/service/2/log_settings/")));
        assertEquals(30, got[0].getInt("session_interval"));
        assertEquals(30000L, SdkCore.eventManager.settings.prefs.getLong("session_interval", 0));
        assertEquals(3600000L, SdkCore.eventManager.settings.prefs.getLong("fetch_interval", 0));
    }

    @Test
    public void staticApiAndHeaderFillers() throws Exception {
        assertEquals("1234", SdkCore.getAid());
        assertFalse(SdkCore.getDeviceId().isEmpty());
        assertEquals("cn", SdkCore.getDeviceInfo().getString("sim_region"));
        assertFalse(new OaidProvider(app, SdkCore.config).fill(new JSONObject()));
        SdkCore.sendEvent("click", new JSONObject().put("a", 1));
        SQLiteDatabase db = SdkCore.eventManager.eventStore.dbHelper.getReadableDatabase();
        String name = null;
        for (int i = 0; i < 100 && name == null; i++) {
            Thread.sleep(20);
            try (Cursor c = db.rawQuery("SELECT name FROM eventv3 WHERE name='click'", null)) {
                if (c.moveToFirst()) name = c.getString(0);
            }
        }
        assertEquals("click", name);
        SdkCore.setTrackingEnabled(true, null);
        assertTrue(SdkCore.eventManager.tasks.contains(SdkCore.eventManager.reportTask));
        SdkCore.setTrackingEnabled(false, null);
        assertNull(SdkCore.eventManager.reportTask);
        AccountStorage storage = new AccountStorage(app);
        storage.putValues("ids", new String[]{"a", "b"});
        assertEquals("b", storage.getValues("ids")[1]);
    }

    @Test
    public void playSessionPacksAnEndedSessionIntoPack() throws Exception {
        SQLiteDatabase db = SdkCore.eventManager.eventStore.dbHelper.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("local_time_ms", 1000L);
        v.put("session_id", "old");
        v.put("app_version", SdkCore.manager.getVersionName());
        v.put("version_code", SdkCore.manager.getVersionCode());
        db.insert("launch", null, v);
        v.put("name", "level_up");
        db.insert("eventv3", null, v);
        PlaySessionSender sender = new PlaySessionSender(SdkCore.eventManager);
        assertTrue(sender.fetchConfig());
        // The SDK start may have packed its own launch beside this one, in the same pack or its own.
        try (Cursor c = db.rawQuery("SELECT data FROM pack WHERE data LIKE ?", new String[]{"%\"session_id\":\"old\"%"})) {
            assertTrue(c.moveToFirst());
            JSONObject pack = new JSONObject(c.getString(0));
            assertEquals("level_up", pack.getJSONArray("event_v3").getJSONObject(0).getString("event"));
        }
        try (Cursor c = db.rawQuery("SELECT * FROM launch WHERE session_id='old'", null)) {
            assertFalse(c.moveToFirst());
        }
        assertEquals(sender.lastRunTime + 60000, sender.getNextRunTime());
    }

    @Test
    public void aLaunchPackedAfterAnOlderVersionsLaunchKeepsTheCurrentVersion() throws Exception {
        SQLiteDatabase db = SdkCore.eventManager.eventStore.dbHelper.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("local_time_ms", 2000L); // newest first, so the older version's launch is handled first
        v.put("session_id", "older");
        v.put("app_version", "0.0.1");
        v.put("version_code", 1);
        db.insert("launch", null, v);
        v.put("local_time_ms", 1000L);
        v.put("session_id", "current");
        v.put("app_version", SdkCore.manager.getVersionName());
        v.put("version_code", SdkCore.manager.getVersionCode());
        db.insert("launch", null, v);
        assertTrue(new PlaySessionSender(SdkCore.eventManager).fetchConfig());
        try (Cursor c = db.rawQuery("SELECT data FROM pack WHERE data LIKE ?", new String[]{"%\"session_id\":\"current\"%"})) {
            assertTrue(c.moveToFirst());
            JSONObject header = new JSONObject(c.getString(0)).getJSONObject("header");
            assertEquals(SdkCore.manager.getVersionName(), header.opt("app_version")); // absent when unnamed
            assertEquals(SdkCore.manager.getVersionCode(), header.getInt("version_code"));
        }
    }

    @Test
    public void failedRunsRetryAfterTheDelaysThenFallBackToTheInterval() {
        BaseTask task = new PeriodicTask(SdkCore.eventManager, "/down/") {
            @Override
            public boolean fetchConfig() {
                return false;
            }
        };
        long now = 1_000_000L;
        assertEquals(now + 15000, task.runIfDue(now));
        assertEquals(now + 15000, task.runIfDue(now + 1));
        assertEquals(now + 15000 + 30000, task.runIfDue(now + 15000));
        assertEquals(now + 45000 + 60000, task.runIfDue(now + 45000));
        assertEquals(now + 105000 + 60000, task.runIfDue(now + 105000));
    }

    @Test
    public void scannerBuildsTheViewAndWebElementTree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        Button button = new Button(activity);
        button.setText("Go");
        WebView web = new WebView(activity);
        root.addView(button, 200, 100);
        root.addView(web, 300, 200);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        web.setTag(util.CodecUtils.FORCE_VISIBLE); // Robolectric's WebView has no size
        WebViewScanner scanner = new WebViewScanner();
        List<ViewInfo> all = new ArrayList<>();
        scanner.start((rootNode, pages, nodes) -> all.addAll(nodes), Looper.getMainLooper(), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:TEAWebviewInfo();", shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(all.isEmpty());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"{\\\"page\\\":\\\"home\\\",\\\"info\\\":[{\\\"_element_path\\\":\\\"/html/body/a\\\",\\\"frame\\\":{\\\"x\\\":0,\\\"y\\\":0,\\\"width\\\":100,\\\"height\\\":50}}]}\"");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("home", scanner.webResults.get(0).page);
        ViewInfo element = all.get(all.size() - 1);
        assertTrue(element.isWeb);
        assertEquals("/html/body/a", element.node.elementPath);
        assertTrue(all.stream().anyMatch(n -> n.node.contents.contains("Go")));
    }

    @Test
    public void aPageReplyWithoutInfoIsSkippedAndTheScanStillCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(activity);
        activity.setContentView(web);
        shadowOf(Looper.getMainLooper()).idle();
        web.setTag(util.CodecUtils.FORCE_VISIBLE); // Robolectric's WebView has no size
        WebViewScanner scanner = new WebViewScanner();
        boolean[] done = {false};
        scanner.start((rootNode, pages, nodes) -> done[0] = true, Looper.getMainLooper(), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(done[0]);
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"page\\\":\\\"blank\\\"}\"");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
        assertTrue(scanner.webResults.isEmpty());
    }
}
