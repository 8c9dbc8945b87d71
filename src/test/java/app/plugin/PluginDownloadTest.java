package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.plugin.PluginUtils;
import com.obraren.sceneadsdk.adcore.plugin.controller.PluginController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import downloader.DownloadTask;
import server.DownloadRoutes;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PluginDownloadTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SceneAdSdk.a = app;
        server = StandInServer.start();
        PluginController.instance = null;
        DownloadRoutes.hits.clear();
    }

    /** The server is the JVM's one: the next test class sees only its own requests. */
    @After
    public void tearDown() throws Exception {
        StandInServer.start().received.clear();
    }

    /** Runs the main looper until cond holds. */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(cond.getAsBoolean());
    }

    private PluginController run(String plugins) throws Exception {
        DownloadRoutes.listed = plugins;
        AtomicBoolean done = new AtomicBoolean();
        PluginController controller = PluginController.getIns(app);
        controller.startRequestPlugin(app, 7, () -> done.set(true));
        if (plugins.equals("slow.plugin")) {
            // the server holds the first answer; 3 s without progress fire the watchdog, which starts again
            await(() -> DownloadRoutes.hits.containsKey("slow.plugin"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            DownloadRoutes.gate.countDown();
        }
        await(done::get);
        return controller;
    }

    @Test
    public void downloadsTheListedPluginsChecksThemAndCleansOldFiles() throws Exception {
        File dir = new File(PluginUtils.getPluginFilePath(app));
        File old = new File(dir, "old.plugin");
        assertTrue(old.createNewFile());

        PluginController controller = run("ad.plugin");

        File plugin = new File(dir, "ad.plugin");
        assertEquals(DownloadRoutes.md5(DownloadRoutes.plugins.get("ad.plugin")), PluginUtils.fileMD5(plugin));
        assertFalse(new File(dir, "ad.plugin.tmp").exists());
        assertFalse(old.exists());
        assertEquals(Boolean.TRUE, controller.pluginDownResults.get(server.baseUrl + "plugins/ad.plugin"));
        assertEquals(1, app.getSharedPreferences("scenesdk_plugin", Context.MODE_PRIVATE).getInt("key_plugin_info_ad.plugin", 0));
        assertTrue(controller.isDownloadDone());
    }

    @Test
    public void anMd5MismatchIsDownloadedAgain() throws Exception {
        PluginController controller = run("flaky.plugin");

        assertEquals(2, (int) DownloadRoutes.hits.get("flaky.plugin"));
        assertEquals(Boolean.TRUE, controller.pluginDownResults.get(server.baseUrl + "plugins/flaky.plugin"));
    }

    @Test
    public void theWatchdogRetriesADownloadWithoutProgress() throws Exception {
        DownloadRoutes.gate = new java.util.concurrent.CountDownLatch(1);
        PluginController controller = run("slow.plugin");

        assertEquals(2, (int) DownloadRoutes.hits.get("slow.plugin"));
        File plugin = new File(PluginUtils.getPluginFilePath(app), "slow.plugin");
        assertEquals(DownloadRoutes.md5(DownloadRoutes.plugins.get("slow.plugin")), PluginUtils.fileMD5(plugin));
        assertEquals(Boolean.TRUE, controller.pluginDownResults.get(server.baseUrl + "plugins/slow.plugin"));
    }

    @Test
    public void aDownloadCutMidStreamIsFetchedWholeOnRetry() throws Exception {
        ServerSocket socket = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            for (String body : new String[]{"5\r\nhello\r\n", "b\r\nhello world\r\n0\r\n\r\n"}) {
                try (Socket s = socket.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    while (!request.readLine().isEmpty()) ;
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n" + body).getBytes("UTF-8"));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
        File file = new File(app.getCacheDir(), "cut.bin");
        new DownloadTask("http://127.0.0.1:" + socket.getLocalPort() + "/cut.bin").setPath(file.getPath()).setAutoRetryTimes(1).run();
        assertEquals("hello world", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
