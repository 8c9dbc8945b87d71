package app.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

import android.view.ViewGroup;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameFragment;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameHandler;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameRewardDialog;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.GameGuideLayout;
import com.obraren.sceneadsdk.support.functions.winningdialog.GeneralWinningDialog;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ad.internal.RedPacketDoubleRequest;
import ad.stats.ModuleResultCallback;
import app.scheme.BqGameSchemeHandler;
import lockscreen.SceneAdHelper;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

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
import server.AdRoutes;
import server.BaoQuRoutes;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    StandInServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication(); // MainApplication: the SDK started with the app's params
        server = StandInServer.start();
        BaoQuRoutes.obtainable = 3;
        BaoQuRoutes.enable = 0;
        BaoQuRoutes.awarded = 0;
        BqGameHandler.initialized = false;
        SceneAdHelper.moduleState = null;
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

    @Test
    public void theSchemeOpensTheHubWhichOpensTheWaitingPackets() throws Exception {
        BaoQuRoutes.enable = 2;
        assertTrue(new BqGameSchemeHandler().handleScheme(app,
                "{\"type\":\"bqgame\",\"param\":{\"activityEntrance\":\"e1\",\"activityId\":\"a1\"}}"));
        assertTrue(GameServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent hub = shadowOf(app).getNextStartedActivity();
        assertEquals(BqGameActivity.class.getName(), hub.getComponent().getClassName());
        assertTrue(BqGameHandler.exitPopupEnabled);

        BqGameActivity hubScreen = Robolectric.buildActivity(BqGameActivity.class, hub).setup().get();
        assertTrue(GameServer.await(() -> ShadowDialog.getLatestDialog() instanceof BqGameRewardDialog));
        BqGameRewardDialog dialog = (BqGameRewardDialog) ShadowDialog.getLatestDialog();
        assertEquals("e1", dialog.adPath.getModuleId());
        assertEquals("+200金币", dialog.rewardText.getText().toString());
        assertTrue(GameServer.await(() -> "今天已获得200金币".equals(dialog.awardedText.getText().toString())));
        assertEquals(1, calls("/redpacket/openAll"));
        assertEquals(0, BaoQuRoutes.enable);

        BqGameFragment bar = (BqGameFragment) hubScreen.getFragmentManager().getFragments().get(0);
        assertEquals(android.view.View.VISIBLE, bar.redPacketView.getVisibility());
        assertEquals("200", bar.rewardCoinText.getText().toString());
        bar.extraRewardGuide.findViewById(com.obraren.sceneadsdk.R.id.bqgame_extra_reward_close).performClick();
        assertEquals(android.view.View.GONE, bar.extraRewardGuide.getVisibility());
        bar.rewardCoinText.setText("");
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("200", bar.rewardCoinText.getText().toString());
    }

    @Test
    public void aRecreatedHubKeepsOneRedPacketBar() throws Exception {
        BqGameActivity hubScreen = Robolectric.buildActivity(BqGameActivity.class).setup().recreate().get();
        assertEquals(1, hubScreen.getFragmentManager().getFragments().size());
    }

    static MotionEvent down() {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
    }

    @Test
    public void playingFillsAPacketAndDraggingItOpensTheWinningDialogWhichDoubles() throws Exception {
        boolean[] ready = new boolean[1];
        BqGameHandler.init(app, new RequestCallback() {
            public void onSuccess() { ready[0] = true; }
            public void onFail(String reason) { }
        });
        assertTrue(GameServer.await(() -> ready[0]));
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class,
                new Intent().putExtra("game_id", "bubble").putExtra("game_name", "泡泡龙")).setup().get();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        GameGuideLayout layer = (GameGuideLayout) decor.getChildAt(decor.getChildCount() - 1);
        RedPacketProgressPresenter presenter = (RedPacketProgressPresenter) layer.presenter;
        assertTrue(GameServer.await(() -> layer.redPacket.getVisibility() == android.view.View.VISIBLE));

        // No packet filled yet: touching it only says so.
        layer.redPacket.dispatchTouchEvent(down());
        assertEquals("红包还在打包，请继续玩游戏", ShadowToast.getTextOfLatestToast());

        // A touch on the game runs the nearly full bar over 100: one packet is added.
        presenter.requestManager.density = 95f;
        layer.dispatchTouchEvent(down());
        assertTrue(presenter.animating);
        ShadowLooper.idleMainLooper(GameGuideLayout.PLAY_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(GameServer.await(() -> presenter.enableCount == 1));
        assertEquals("1", layer.countText.getText().toString());
        assertEquals(0, calls("/redpacket/open"));

        layer.redPacket.dispatchTouchEvent(down());
        assertTrue(GameServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GeneralWinningDialog.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, calls("/redpacket/open"));
        assertEquals(0, presenter.enableCount);

        GeneralWinningDialog winning = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        assertEquals("+100金币", winning.rewardText.getText().toString());
        assertEquals(android.view.View.VISIBLE, winning.doubleButton.getVisibility());
        winning.doubleButton.performClick();
        assertTrue(GameServer.await(() -> "+200金币".equals(winning.rewardText.getText().toString())));
        assertEquals(android.view.View.GONE, winning.doubleButton.getVisibility());
        assertEquals(1, calls("/redpacket/double"));
        assertEquals(200, BaoQuRoutes.awarded);
    }

    @Test
    public void aGamePositionConfigWithoutAdsStillInitialisesTheGames() throws Exception {
        server.route("/commerce_adp_service/api/ad/config/ruleList", request -> new org.json.JSONObject().put("stgId", "1").put("adConfig", org.json.JSONObject.NULL));
        try {
            boolean[] ready = new boolean[1];
            BqGameHandler.init(app, new RequestCallback() {
                public void onSuccess() { ready[0] = true; }
                public void onFail(String reason) { }
            });
            assertTrue(GameServer.await(() -> ready[0]));
        } finally {
            AdRoutes.register(server);
        }
    }

    @Test
    public void aDoubleOfAnUnknownPacketFails() throws Exception {
        String[] failed = new String[1];
        new RedPacketDoubleRequest("biz-1", "rp-x", 200).requestDouble(new ModuleResultCallback() {
            public void onSuccess(Integer reward) { }
            public void onFail(String message) { failed[0] = String.valueOf(message); }
        });
        assertTrue(GameServer.await(() -> failed[0] != null));
        assertEquals(0, BaoQuRoutes.awarded);
    }
}
