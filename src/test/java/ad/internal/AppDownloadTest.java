package ad.internal;

import static app.plugin.PluginDownloadTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.IConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.DownloadRoutes;
import wendu.dsbridge.DWebView;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SceneAdSdk.a = app;
        server = StandInServer.start();
        // IConstants and FileProvider keep the external storage they first saw; each test would get a new one
        ShadowEnvironment.setExternalStorageDirectory(new File(IConstants.Path.APP_PATH).getParentFile().toPath());
        new File(IConstants.Path.DOWNLOAD_APP_PATH).mkdirs();
    }

    /** The server is the JVM's one: the next test class sees only its own requests. */
    @After
    public void tearDown() throws Exception {
        StandInServer.start().received.clear();
    }

    @Test
    public void theJsBridgeDownloadsAnAppOfferAndFollowsItsInstall() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DWebView webView = new DWebView(activity);
        ZhikeJsBridgeView bridge = new ZhikeJsBridgeView(activity, webView, (permission, callback) -> callback.onResult(true, false));
        bridge.setDownloadList("[{\"title\":\"com.example.offer\",\"path\":\"task1\",\"md5\":\"wall\"}]");

        bridge.downloadApp(server.baseUrl + "apk/offer.apk", "com.example.offer");
        File apk = new File(IConstants.Path.DOWNLOAD_APP_PATH, "com.example.offer.apk");
        await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("download_finish"));
        assertArrayEquals(DownloadRoutes.APK, Files.readAllBytes(apk.toPath()));
        await(() -> new File(IConstants.Path.APP_PATH, "packageName").exists());

        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.offer"));
        app.sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onNotifyWebMessage(\"installed_app\",\"com.example.offer\")", shadowOf(webView).getLastEvaluatedJavascript());

        bridge.destroy();
        assertNull(bridge.appOfferDownloader);
    }

    @Test
    public void theSystemDownloadInstallsTheApkAndAwaitsItsPackage() throws Exception {
        DownloadTracker tracker = DownloadTracker.getInstance(app);
        String url = server.baseUrl + "apk/game.apk";
        tracker.download(url, "game", "com.example.game", true);
        await(() -> tracker.pendingDownloadIds.contains(url));
        assertTrue(tracker.pendingInstallIds.contains("com.example.game"));
        long id = tracker.downloadUrlById.keySet().iterator().next();

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.pendingDownloadIds.isEmpty());
        assertTrue(DownloadTracker.instance == tracker);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DownloadTracker.instance);
        assertEquals("安装完成，可领取试玩奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePackageNameFileIsRewrittenWhole() throws Exception {
        File file = new File(IConstants.Path.APP_PATH, "packageName");
        Files.write(file.toPath(), "[\"com.example.offer\",\"com.example.game\"]".getBytes("UTF-8"));
        AdProductCache cache = new AdProductCache();
        cache.orderedKeys.add("com.example.offer");
        new PackageNameWriter(cache).run();
        assertEquals("[\"com.example.offer\"]", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void aBadDownloadUrlShowsTheErrorToast() throws Exception {
        DownloadTracker tracker = new DownloadTracker(app);
        new ApkDownloadTask(tracker, "game", "not a url", null, false).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("game下载出错", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageGivenFileNameStaysInsideTheDownloadFolder() throws Exception {
        DownloadTracker tracker = new DownloadTracker(app);
        new ApkDownloadTask(tracker, "../../x", server.baseUrl + "apk/x.apk", null, false).run();
        long id = tracker.downloadUrlById.keySet().iterator().next();
        Uri destination = shadowOf(shadowOf(tracker.downloadManager).getRequest(id)).getDestination();
        assertEquals(new File(IConstants.Path.DOWNLOAD_APP_PATH, "x.apk").getPath(), destination.getPath());
    }
}
