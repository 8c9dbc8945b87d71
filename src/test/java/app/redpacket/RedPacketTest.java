package app.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ad.internal.BaoQuGameLoader;
import ad.stats.ModuleInfo;
import app.gamesdk.GameServer;
import net.lorralin.ResultCallback;
import server.BaoQuRoutes;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        SceneAdSdk.init(RuntimeEnvironment.getApplication(), null);
        server = StandInServer.start();
        BaoQuRoutes.obtainable = 3;
        BaoQuRoutes.enable = 0;
        BaoQuGameLoader.instance = null;
        server.received.clear();
    }

    long calls(String path) {
        return server.received.stream().filter(r -> r.path.endsWith(path)).count();
    }

    @Test
    public void theLoaderAnswersFromItsCacheAndStillRefreshes() throws Exception {
        List<BaoQuGameResponse> got = new ArrayList<>();
        ResultCallback<BaoQuGameResponse> cb = new ResultCallback<BaoQuGameResponse>() {
            public void onSuccess(BaoQuGameResponse r) { got.add(r); }
            public void onFail(String msg) { }
        };
        BaoQuGameLoader.getInstance().loadGame(cb);
        assertTrue(GameServer.await(() -> got.size() == 1));
        assertNotNull(BaoQuGameLoader.getInstance().cachedResponse);
        assertTrue(got.get(0).isExitPopupSwitch());
        BaoQuGameLoader.getInstance().loadGame(cb);
        ShadowLooper.idleMainLooper();
        assertEquals(2, got.size());
        assertTrue(GameServer.await(() -> got.size() == 3));
    }

    static class View implements RedPacketView {
        float progress;
        boolean enabled;
        int count;
        public void setProgress(float p) { progress = p; }
        public void setEnable(boolean e) { enabled = e; }
        public void updateRewardCount(int c) { count = c; }
        public ModuleInfo getAdPath() { return null; }
    }

    @Test
    public void aFullBarSendsOneAddAndRestartsTheBar() throws Exception {
        View view = new View();
        RedPacketProgressPresenter presenter = new RedPacketProgressPresenter(view);
        assertTrue(GameServer.await(() -> view.enabled));
        presenter.animator = ValueAnimator.ofFloat(0f, 160f).setDuration(1000);
        presenter.animator.addUpdateListener(new ProgressAnimatorListener(presenter));
        presenter.animator.start();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(GameServer.await(() -> view.count == 1));
        assertEquals(1, calls("/redpacket/add"));
        assertEquals(0f, presenter.requestManager.density, 0f);
        assertEquals(2, presenter.obtainableCount);
    }
}
