package app.stat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import eventstore.EventDatabase;
import log.file.LogFileConfig;
import log.file.LogWriteTask;
import server.StatsRoutes;
import statdb.StatDaoImpl;
import statdb.StatDatabase;

@RunWith(RobolectricTestRunner.class)
public class StatsTest extends StatTestSupport {

    @Test
    public void twentyRowsUploadAtOnceAndAnsweredRowsAreMarked() throws Exception {
        DefaultShenceService service = EventDatabase.getInstance(app).dao;
        for (int i = 0; i < 19; i++) service.record("e" + i, new JSONObject().put("i", i));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, count("is_upload = ?", 0));
        service.record("e19", null);
        assertEquals(0, count("is_upload = ?", 0));
        waitFor(() -> count("uploaded = ?", 1) == 20);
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
        assertEquals(50, count("is_upload = ?", 0));
        new StatCacheCounter();
        assertEquals(250, count("is_upload = ?", 0));
    }

    @Test
    public void logLinesAreAppendedToTheLogFile() throws Throwable {
        new LogWriteTask(new LogFileConfig(null), "line 1").doInBackground();
        new LogWriteTask(new LogFileConfig(""), "line 2").doInBackground();
        File file = new File(app.getExternalFilesDir("log"), "xmscenesdk_other.txt");
        assertEquals("line 1\nline 2\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
