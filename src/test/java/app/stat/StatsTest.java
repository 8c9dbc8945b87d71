package app.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.service.registry.ServiceRegistry;
import eventstore.EventDatabase;
import log.file.LogFileConfig;
import log.file.LogWriteTask;
import server.StandInServer;
import server.StatsRoutes;
import statdb.StatDaoImpl;
import statdb.StatDatabase;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        SceneAdSdk.a = app;
        ServiceRegistry.services.clear();
        StatDatabase.instance = null;
        EventDatabase.instance = null;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StatsRoutes.statEvents.clear();
    }

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(cond.getAsBoolean());
    }

    private static int count(String where) {
        StatDaoImpl dao = StatDatabase.getInstance().statDao();
        try (Cursor c = dao.db.query("SELECT count(*) FROM table_stat_event WHERE " + where, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void twentyRowsUploadAtOnceAndAnsweredRowsAreMarked() throws Exception {
        DefaultShenceService service = EventDatabase.getInstance(app).dao;
        for (int i = 0; i < 19; i++) service.record("e" + i, new JSONObject().put("i", i));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, count("is_upload = 0"));
        service.record("e19", null);
        assertEquals(0, count("is_upload = 0"));
        waitFor(() -> count("uploaded = 1") == 20);
        assertEquals(20, StatsRoutes.statEvents.size());
        assertEquals("e19", StatsRoutes.statEvents.get(19).getString("eventName"));
        // A new cache (next start) deletes the confirmed rows.
        new StatCacheCounter();
        assertEquals(0, count("1 = 1"));
    }

    @Test
    public void oneUploadTakesAtMost200RowsAndUnansweredRowsReturnAtStart() throws Exception {
        StatDaoImpl dao = StatDatabase.getInstance().statDao();
        for (int i = 0; i < 250; i++) {
            Stat stat = new Stat();
            stat.sessionId = "s" + i;
            stat.eventName = "e";
            stat.content = "";
            dao.insertAdapter.insert(stat);
        }
        assertEquals(200, StatDatabase.getInstance().runInTransaction(new UnuploadedStatQuery()).size());
        assertEquals(50, count("is_upload = 0"));
        new StatCacheCounter();
        assertEquals(250, count("is_upload = 0"));
    }

    @Test
    public void logLinesAreAppendedToTheLogFile() throws Throwable {
        new LogWriteTask(new LogFileConfig(null), "line 1").doInBackground();
        new LogWriteTask(new LogFileConfig(""), "line 2").doInBackground();
        File file = new File(app.getExternalFilesDir("log"), "xmscenesdk_other.txt");
        assertEquals("line 1\nline 2\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
