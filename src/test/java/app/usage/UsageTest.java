package app.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.lifecycle.AppForegroundTracker;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SceneAdSdk.a = app;
    }

    @Test
    public void heartbeatFirstAfterTheIntervalThenEveryDelay() {
        int[] runs = new int[1];
        HeartbeatTimer timer = new HeartbeatTimer();
        timer.task = () -> runs[0]++;
        timer.interval = 1000;
        timer.delay = 5000;
        timer.start();
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs[0]);
        assertTrue(timer.prefs.preferences.getBoolean("has_upload_alive_times_first_time", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(3, runs[0]);
        timer.handler.removeCallbacksAndMessages(null);

        HeartbeatTimer next = new HeartbeatTimer();
        next.task = () -> runs[0]++;
        next.interval = 1000;
        next.delay = 5000;
        next.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(3, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(4, runs[0]);
        next.handler.removeCallbacksAndMessages(null);
    }

    @Test
    public void uploadTaskSendsTheAliveTimeThroughWorkManager() throws Exception {
        StandInServer server = StandInServer.start();
        WorkManager.initialize(app, new Configuration.Builder().build());
        UsageTimer usage = new UsageTimer("app");
        usage.countActivityCreate(true);
        usage.startTime = System.currentTimeMillis() - 3000;
        usage.new UploadTask().run();
        StandInServer.Request sent = null;
        for (int i = 0; i < 200 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            for (StandInServer.Request r : server.received) {
                if (r.path.endsWith("/api/common/heartbeat")) sent = r;
            }
        }
        assertEquals(3000, sent.json().getInt("aliveTime"), 500);
        assertEquals(1, sent.json().getInt("createActivityTimesToday"));
        assertEquals(0, usage.aliveTime);
        assertEquals(1, usage.prefs.preferences.getInt("record_activity_create_times", 0));
    }

    @Test
    public void foregroundListenersHearStartAndStop() {
        AppForegroundTracker tracker = new AppForegroundTracker(null);
        app.registerActivityLifecycleCallbacks(tracker.activityLifecycleCallbacks);
        List<String> heard = new ArrayList<>();
        tracker.addListener(new AppForegroundTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                heard.add("fg");
            }

            @Override
            public void onBackground() {
                heard.add("bg");
            }
        });
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(tracker.isInForeground());
        controller.pause().stop();
        assertEquals(List.of("fg", "bg"), heard);
        app.unregisterActivityLifecycleCallbacks(tracker.activityLifecycleCallbacks);
    }
}
