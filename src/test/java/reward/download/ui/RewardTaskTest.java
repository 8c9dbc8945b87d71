package reward.download.ui;

import static app.plugin.PluginDownloadTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.RewardDownloadTaskFloatView;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.common.IConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import ad.internal.TaskDownloadManager;
import server.StandInServer;
import task.RewardTask;

@RunWith(RobolectricTestRunner.class)
public class RewardTaskTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SceneAdSdk.a = app;
        StandInServer.start();
        // IConstants and FileProvider keep the external storage they first saw; each test would get a new one
        ShadowEnvironment.setExternalStorageDirectory(new File(IConstants.Path.APP_PATH).getParentFile().toPath());
        new File(IConstants.Path.DOWNLOAD_APP_PATH).mkdirs();
    }

    private static RewardTask task(String key, String name, String source, int state) {
        RewardTask t = new RewardTask();
        t.setKey(key);
        t.setName(name);
        t.setSource(source);
        t.setState(state);
        return t;
    }

    /** The server is the JVM's one: the next test class sees only its own requests. */
    @After
    public void tearDown() throws Exception {
        StandInServer.start().received.clear();
    }

    @Test
    public void theFloatCountsTasksAndItsDialogActsOnThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardDownloadTaskFloatView floatView = new RewardDownloadTaskFloatView(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, floatView.getVisibility());

        TaskDownloadManager manager = TaskDownloadManager.getInstance();
        manager.addTask(task("com.example.b", "B", "other", 0));
        manager.addTask(task("com.example.a", "A", "TongWan", -2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, floatView.getVisibility());
        assertEquals("2", floatView.countText.getText().toString());

        floatView.dragHelper.clickListener.onClick(floatView);
        TaskDialog dialog = (TaskDialog) ShadowDialog.getLatestDialog();
        assertEquals("A", dialog.adapter.getItem(0).getName());
        dialog.adapter.actionHandler.handleAction(dialog.adapter.getItem(0));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("/external/xmscenesdk/download/com.example.a.apk", install.getData().getPath());
        assertEquals(View.GONE, dialog.pointerView.getVisibility());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.b")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.appDownloadTasks.get("com.example.b").getState());
    }

    @Test
    public void aScannedDownloadIsRemindedWhenNotInstalled() throws Exception {
        File apk = new File(IConstants.Path.DOWNLOAD_APP_PATH, "reminded.apk");
        Files.write(apk.toPath(), new byte[]{1});
        InstallAppData data = new InstallAppData();
        data.setFilePath(apk.getPath());
        data.setAdSource("CSJ");
        InstallReminderManager.getInstance().scan(data);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return shadowOf(nm).size() == 1;
        });
        Intent install = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("content", install.getData().getScheme());

        data.setFilePath(new File(app.getCacheDir(), "missing.apk").getPath());
        assertFalse(InstallReminderManager.getInstance().check(data, new com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData()));
        assertTrue(shadowOf(nm).size() == 1);
    }
}
