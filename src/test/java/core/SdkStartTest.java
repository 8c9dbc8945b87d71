package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.config.SdkConfigController;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import net.lorralin.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import app.config3.ConfigResult;
import server.CoreRoutes;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkStartTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /** Idles the main looper until done says so (the network answers on other threads). */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }

    public static class ConfigResults {
        ConfigResult last;

        @Subscribe
        public void on(ConfigResult result) {
            last = result;
        }
    }

    static class Answer<T> implements ResultCallback<T> {
        T value;
        String failure;
        Looper looper;

        @Override
        public void onSuccess(T result) {
            value = result;
            looper = Looper.myLooper();
        }

        @Override
        public void onFail(String message) {
            failure = message;
            looper = Looper.myLooper();
        }
    }

    @Test
    public void initFetchesTheConfigAndPostsConfigResult() throws Exception {
        ConfigResults results = new ConfigResults();
        EventBus.getDefault().register(results);
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new SceneAdParams();
        params.setPrdid("10010001");
        SceneAdSdk.init(app, params);
        await(() -> results.last != null);
        EventBus.getDefault().unregister(results);
        assertEquals(1, results.last.what);
        assertEquals("深圳", results.last.data.getCurCity());
        assertSame(results.last.data, SdkConfigController.getInstance(app).b);
    }

    @Test
    public void aServerErrorReachesOnFailOnTheMainThread() throws Exception {
        server.route("/scenead_config_service/api/sdkConfig", req -> {
            throw new StandInServer.Failure(500, "config down");
        });
        try {
            Answer<ConfigBean> answer = new Answer<>();
            SdkConfigController.getInstance(RuntimeEnvironment.getApplication()).requestConfig(answer);
            await(() -> answer.looper != null);
            assertEquals("config down", answer.failure);
            assertSame(Looper.getMainLooper(), answer.looper);
        } finally {
            CoreRoutes.register(server);
        }
    }

    @Test
    public void aHostSpelledOutInTheCodeReachesTheServer() throws Exception {
        System.setProperty("sceneadsdk.host", "http://commerce-test.adserver.example/");
        try {
            Answer<ConfigBean> answer = new Answer<>();
            SdkConfigController.getInstance(RuntimeEnvironment.getApplication()).requestConfig(answer);
            await(() -> answer.looper != null);
            assertEquals("深圳", answer.value.getCurCity());
        } finally {
            System.setProperty("sceneadsdk.host", server.baseUrl);
        }
    }

    @Test
    public void aStatisticsEventReachesTheServer() throws Exception {
        SceneAdSdk.a = RuntimeEnvironment.getApplication();
        StatisticsManager.getIns(SceneAdSdk.a).doStatistics("core_test_event", new JSONObject().put("k", "v"));
        await(() -> CoreRoutes.events.stream().anyMatch(e -> "core_test_event".equals(e.optString("eventName"))));
        JSONObject event = CoreRoutes.events.stream().filter(e -> "core_test_event".equals(e.optString("eventName"))).findFirst().get();
        assertEquals("v", event.getJSONObject("params").getString("k"));
        assertNotNull(server.received.stream().filter(r -> r.body.contains("core_test_event")).findFirst().get().headers.getFirst("Authorization"));
    }
}
