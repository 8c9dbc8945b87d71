package infoc.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.cm.base.infoc.base.MyJobService;
import com.cm.base.infoc.policy.ReportSwitch;
import com.cmcm.cmgame.activity.H5GameActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import analytics.AnalyticsReporter;
import app.report.HpReporter;
import crypto.CryptoConstants;
import model.CacheRecord;
import server.InfocRoutes;
import server.StandInServer;
import util.GameCache;

@RunWith(RobolectricTestRunner.class)
public class InfocClientTest {
    private StandInServer server;
    private Application app;
    private InfocClient client;
    private int before;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        InfocRoutes.down = false;
        before = server.received.size();
        app = RuntimeEnvironment.getApplication();
        InfocClient.instance = null;
        client = InfocClient.getInstance();
        client.queue.firstRun = false;
        client.lastCheckTime = System.currentTimeMillis(); // no service-active record
        client.lastBatchTime = System.currentTimeMillis();
        AnalyticsReporter.init(app);
    }

    /** Bodies of the infoc uploads of this test. */
    private List<String> uploads() {
        List<String> out = new ArrayList<>();
        for (StandInServer.Request r : server.received.subList(before, server.received.size())) {
            if (r.path.startsWith("/infoc/c/")) out.add(r.body);
        }
        return out;
    }

    private static void waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(cond.getAsBoolean());
    }

    @Test
    public void urgentReportIsSentAtOnce() throws Exception {
        ContentValues values = new ContentValues();
        values.put("game_name", "bomb");
        values.put("game_time", "12");
        AnalyticsReporter.report("gamemoneysdk_gameplaytime", values, true);
        waitFor(() -> !uploads().isEmpty());
        assertTrue(uploads().get(0).contains("bomb"));
    }

    @Test
    public void quitDialogAndHpReportsReachTheReceiverInOneBatch() throws Exception {
        int decoded = InfocRoutes.records.size();
        client.batchCount = 49; // the second record flushes the batch
        Robolectric.buildActivity(H5GameActivity.class, new Intent().putExtra("game_id", "bubble")).setup().get().onBackPressed();
        HpReporter.HpReporterHolder.INSTANCE.report("tetris", List.of("puzzle"), "hp_list", "", "v1", 1, 2);
        waitFor(() -> InfocRoutes.records.size() == decoded + 2);
        assertEquals(1, uploads().size());
        assertEquals("{\"table\":\"gamemoneysdk_quit_dialog\",\"action\":1,\"type\":1,\"game_id\":\"bubble\"}", InfocRoutes.records.get(decoded).toString());
        JSONObject hp = InfocRoutes.records.get(decoded + 1);
        assertEquals("gamemoneysdk_hp", hp.getString("table"));
        assertEquals("tetris", new JSONArray(hp.getString("events")).getJSONObject(0).getString("game_id"));
    }

    private static CacheRecord record(int type) {
        CacheRecord r = new CacheRecord();
        r.type = type;
        r.tableName = "gamemoneysdk_gameplaytime";
        r.values = new ContentValues();
        return r;
    }

    private long size(String kind) {
        return GameCache.cacheFile(app, kind).length();
    }

    @Test
    public void typesRouteToBatchUrgentAndEncryptCaches() throws Exception {
        for (String k : new String[]{"batch", "urgent", "encrypt"}) GameCache.cacheFile(app, k).delete();
        client.state = ReportSwitch.SAVE_ONLY;
        client.enqueue(record(1));
        waitFor(() -> size("batch") > 0);
        client.enqueue(record(4));
        waitFor(() -> size("urgent") > 0);
        long urgent = size("urgent");
        client.enqueue(record(5));
        waitFor(() -> size("encrypt") > 0);
        byte[] packet = java.nio.file.Files.readAllBytes(GameCache.cacheFile(app, "encrypt").toPath());
        assertEquals(packet.length, 8 + ((packet[6] & 0xFF) | (packet[7] & 0xFF) << 8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CryptoConstants.KEY.getBytes(), "AES"),
                new GCMParameterSpec(128, packet, 8 + packet[2], 12));
        byte[] plain = cipher.doFinal(packet, 20 + packet[2], packet.length - 20 - packet[2]);
        assertEquals(plain.length, ByteBuffer.wrap(plain).order(ByteOrder.LITTLE_ENDIAN).getShort());
        assertEquals(urgent, size("urgent"));
        assertTrue(uploads().isEmpty());
    }

    @Test
    public void aTablesCommonFieldsCarryTheSessionAndDeviceOutsideDebugMode() throws Exception {
        ReportEncoder encoder = ReportEncoder.getInstance();
        String table = "public:0:_uptime int,_sessionid string,_brand string\ngamemoneysdk_hp:2:events string";
        encoder.formatTable = new FormatTableLoader(app, new java.io.ByteArrayInputStream(table.getBytes())).formatTable;
        encoder.fillCommonValues();
        String record = new String(encoder.encodeNamedEvent("gamemoneysdk_hp", new ContentValues()), "ISO-8859-1");
        assertTrue(record.contains(client.sessionId));
        assertTrue(record.contains(android.os.Build.BRAND));
    }

    @Test
    public void failedUploadIsCachedFramedAndReplayedByTheJob() throws Exception {
        File urgent = GameCache.cacheFile(app, "urgent");
        urgent.delete();
        InfocRoutes.down = true;
        AnalyticsReporter.report("gamemoneysdk_gameplaytime", new ContentValues(), true);
        waitFor(() -> urgent.length() > 0);
        // The cached record's frame: total length, 1, sequence, 2, CRC32 of the body after the 13 bytes.
        byte[] frame = java.nio.file.Files.readAllBytes(urgent.toPath());
        ByteBuffer b = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(frame.length, b.getShort());
        assertEquals(1, b.get());
        assertEquals(1, b.getInt());
        assertEquals(2, b.getShort());
        CRC32 crc = new CRC32();
        crc.update(frame, 13, frame.length - 13);
        assertEquals((int) crc.getValue(), b.getInt());

        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(345, scheduler.getPendingJob(345).getId());
        InfocRoutes.down = false;
        MyJobService service = Robolectric.setupService(MyJobService.class);
        service.onStartJob(null);
        waitFor(() -> Shadows.shadowOf(service).getIsJobFinished());
        assertEquals(0, urgent.length());
        assertEquals(2, uploads().size()); // the failed upload, then the replay
    }
}
