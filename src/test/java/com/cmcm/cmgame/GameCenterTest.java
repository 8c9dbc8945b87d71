package com.cmcm.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.for_;
import com.cmcm.cmgame.home.holder.ExposureViewHolder;
import com.cmcm.cmgame.home.holder.GameRecommendAdapter;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.config4.GameDataManager;
import app.config4.PlayTimeTracker;
import app.game.GameDataUtils;
import app.game.GameItemClickListener;
import app.game.GameSet;
import app.gamesdk.GameServer;
import app.gamesdk.request.GetQuitRecommendInfoDataTask;
import app.helper.AppConfig;
import app.helper.PreferenceStore;
import event.ExposureManager;
import listener.ListStartListener;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
    @Before
    public void setUp() throws Exception {
        GameServer.start();
        PreferenceStore.instance.prefs().edit().clear().commit();
        AppConfig.initConfig = GameDataManager.netConfig;
        GameDataManager.netConfig.ttInfo.gameEndFeedAdId = "feed-1";
        ShadowLog.clear();
    }

    static long reports(String table) {
        return ShadowLog.getLogsForTag("gamesdk_report").stream().filter(l -> l.msg.startsWith(table + " ")).count();
    }

    static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getStringExtra("game_id");
    }

    @Test
    public void startGameAndCardClicksOpenTheGameScreen() {
        GameDataManager.startGame("bubble");
        assertEquals("bubble", started());
        GameItemClickListener click = new GameItemClickListener(new for_.a_2(), 4, GameDataManager.getGameInfoById("tetris"));
        GameDataUtils.lastClickTime = 0;
        click.onClick(new View(AppConfig.context));
        click.onClick(new View(AppConfig.context));
        assertEquals("tetris", started());
        assertEquals(null, started());
        assertTrue(ShadowLog.getLogsForTag("gamesdk_report").get(0).msg.matches(".* row=2 .*") && reports("gamemoneysdk_game_click") == 2);
    }

    static void play(PlayTimeTracker tracker, String id) {
        tracker.startPlay(id, "name-" + id);
        tracker.scheduleReport();
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        tracker.scheduleReport();
        ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void playTimeKeepsTheLastThreeGameIdsAndGameSetMovesThem() {
        PlayTimeTracker tracker = new PlayTimeTracker();
        for (String id : new String[]{"bubble", "tetris", "bubble", "snake"}) play(tracker, id);
        List<String> ids = new ArrayList<>();
        for (PlayGameBean b : GameDataUtils.getLastPlayGames()) ids.add(b.getGameId());
        assertEquals(List.of("tetris", "bubble", "snake"), ids);
        assertTrue(tracker.getPlaySeconds() >= 24);

        GameSet set = new Gson().fromJson("{\"recentEnabled\":true,\"categoryOrder\":[\"hot\",\"play\"],\"categoryLimits\":{\"play\":2},"
                + "\"categoryNodes\":{\"hot\":[{\"categoryId\":\"hot\",\"goTo\":\"play\",\"gameInfo\":{\"gameId\":\"tetris\"}},"
                + "{\"categoryId\":\"hot\",\"goTo\":\"play\",\"gameInfo\":{\"gameId\":\"bubble\"}}],"
                + "\"play\":[{\"categoryId\":\"play\",\"backTo\":\"hot\",\"gameInfo\":{\"gameId\":\"snake\"}}]}}", GameSet.class);
        List<String> order = new ArrayList<>();
        for (GameClassifyNode n : set.moveRecentlyPlayed(GameDataUtils.getLastPlayGames().subList(0, 2))) order.add(n.getGameInfo().getGameId());
        assertEquals(List.of("snake", "bubble", "tetris"), order);
    }

    @Test
    public void quitDialogRecommendsGamesShowsTheFeedAdAndQuits() {
        new GetQuitRecommendInfoDataTask(System.getProperty("sceneadsdk.host") + "gamesdk/default/cmgamesdk_quit_recommend_info.json").run();
        Intent intent = new Intent().putExtra("game_id", "bubble").putExtra("game_name", "泡泡龙");
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        game.onBackPressed();
        assertTrue(game.quitDialog.isShowing());
        FrameLayout ads = game.quitDialog.findViewById(R.id.cmgame_sdk_ad_container);
        assertEquals(1, ads.getChildCount());
        FrameLayout list = game.quitDialog.findViewById(R.id.cmgame_sdk_game_recommend_layout);
        assertEquals(2, ((GameRecommendView) list.getChildAt(0)).adapter.getItemCount());
        game.quitDialog.findViewById(R.id.cmgame_sdk_tv_quit_btn).performClick();
        assertTrue(game.isFinishing());
        assertEquals(2, reports("gamemoneysdk_quit_dialog"));

        started();
        new ListStartListener(game.quitDialog).onGameClick("tetris");
        assertEquals("tetris", started());
    }

    @Test
    public void aRecommendRowReboundToAnUnknownGameOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> opened = new ArrayList<>();
        GameRecommendAdapter adapter = new GameRecommendAdapter();
        adapter.listener = opened::add;
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.gameIds = List.of("tetris");
        adapter.onBindViewHolder(row, 0);
        adapter.gameIds = List.of("no-such-game");
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        assertEquals(List.of(), opened);
    }

    @Test
    public void aCardOnScreenReportsItsExposureOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View card = new View(activity);
        root.addView(card, new FrameLayout.LayoutParams(200, 100));
        ExposureViewHolder holder = new ExposureViewHolder(card) {
            public String getThemeName() { return "t"; }
            public int getMainStyle() { return 0; }
            public int getThemeStyle() { return 0; }
            public int getGameState() { return 0; }
            public int getCardStyle() { return 1; }
            public int getCardIndex() { return 2; }
            public int getPage() { return 0; }
            public boolean isHpReport() { return true; }
            public String getSourceTag() { return "v1"; }
        };
        holder.gameInfo = GameDataManager.getGameInfoById("bubble");
        ShadowLooper.idleMainLooper();
        ExposureManager.Holder.INSTANCE.checkExposure();
        ExposureManager.Holder.INSTANCE.checkExposure();
        assertEquals(1, reports("gamemoneysdk_game_click"));
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, reports("gamemoneysdk_hp"));
    }
}
