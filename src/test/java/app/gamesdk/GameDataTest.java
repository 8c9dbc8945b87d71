package app.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.GameInfoClassifyView;
import com.cmcm.cmgame.activity.H5GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

import app.cache.GameCache;
import app.config4.GameDataManager;
import app.game.GameDataUtils;
import app.gamesdk.request.GetGameAdConfigDataTask;
import app.gamesdk.request.GetGameClassifyDataTask;
import app.gamesdk.request.GetGameDataTask;
import app.gamesdk.request.GetQuitRecommendInfoDataTask;
import app.helper.AppConfig;
import app.helper.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    @Before
    public void setUp() throws Exception {
        GameServer.start();
    }

    @Test
    public void lookupsReadMemoryThenCacheFileThenAsset() {
        assertEquals(2, GameDataManager.getGameList().size());
        assertEquals("泡泡龙", GameDataManager.getGameInfoById("bubble").getName());
        assertNull(GameDataManager.getGameInfoById("snake"));

        FileUtil.writeText(new File(AppConfig.context.getCacheDir(), "cmgamenet_game_info.json").getPath(),
                "{\"gameList\":[{\"gameId\":\"snake\",\"name\":\"贪吃蛇\"}]}");
        assertEquals(2, GameDataManager.getGameList().size());
        GameCache.sdkInfo = null;
        assertEquals("贪吃蛇", GameDataManager.getGameInfoById("snake").getName());

        FileUtil.writeText(new File(AppConfig.context.getCacheDir(), "cmgamenet_classify_info.json").getPath(), "{\"tabs\":[]}");
        assertEquals("hot", GameDataManager.getGameClassifyTabs().get(0).getId());
    }

    @Test
    public void serverDataIsCachedAndRedrawsTheLists() {
        GameInfoClassifyView view = new GameInfoClassifyView(RuntimeEnvironment.getApplication());
        new GetGameDataTask().run();
        new GetGameClassifyDataTask().run();
        ShadowLooper.idleMainLooper();
        assertTrue(GameCache.sdkInfo.isFromRemote());
        assertEquals(3, GameDataManager.getGameList().size());
        assertEquals(3, GameDataManager.getGameClassifyTabs().size());
        assertEquals(2, view.redraws);
        GameCache.sdkInfo = null;
        assertEquals(3, GameDataUtils.loadSdkInfo().getGameList().size());
    }

    @Test
    public void adConfigAndQuitRecommendationsAreCached() {
        String base = System.getProperty("sceneadsdk.host") + "gamesdk/default/";
        new GetGameAdConfigDataTask(base + "cmgamesdk_ad_config.json").run();
        new GetQuitRecommendInfoDataTask(base + "cmgamesdk_quit_recommend_info.json").run();
        assertEquals(Boolean.TRUE, GameDataUtils.getConfig("", "game_end_feed_ad_switch", Boolean.FALSE));
        assertEquals(Arrays.asList("tetris", "snake"), H5GameActivity.recommendations("bubble"));
        assertTrue(new File(AppConfig.context.getCacheDir(), "cmgamenet_quit_recommend_info.json").exists());
    }

    @Test
    public void localDataDoesNotRedrawButRecentGamesRefreshTheAdapter() {
        GameInfoClassifyView view = new GameInfoClassifyView(RuntimeEnvironment.getApplication());
        GameDataManager.getGameList();
        LocalBroadcastManager.getInstance(AppConfig.context).sendBroadcast(new Intent("cmgamesdk_game_info_update"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, view.redraws);
        assertFalse(GameCache.sdkInfo.isFromRemote());
        assertNotNull(view.getLayoutManager());
    }
}
