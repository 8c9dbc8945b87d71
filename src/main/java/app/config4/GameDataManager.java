/*
 * Serves the game list and the classify tab list from GameCache, fills the cache on a miss, and
 * starts account setup and single games. For tabs, a saved JSON file is tried first and the
 * bundled asset file is the fallback; the game list is filled from GameDataUtils.loadSdkInfo. Each
 * cached list is returned on later calls while it and its list are non-null. initGameAccount needs
 * initialized to be true and ignores calls within five seconds of the last accepted one. startGame
 * needs the id to match a game and needs AppConfig's init config and app context to be set.
 */
package app.config4;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.Iterator;
import java.util.List;

import app.game.GameConfig;
import app.game.GameDataUtils;
import app.cache.GameCache;
import app.gamesdk.request.ApiPaths;
import app.gamesdk.request.GetGameAdConfigDataTask;
import app.gamesdk.request.GetGameClassifyDataTask;
import app.gamesdk.request.GetGameDataTask;
import app.gamesdk.request.GetQuitRecommendInfoDataTask;
import app.gamesdk.request.GameTokenManager;
import app.gamesdk.request.LoginManager;
import app.helper.AppConfig;
import app.helper.AppHelper;

public class GameDataManager {
    /**
     * Must be set to true before initGameAccount does any work; while it is false that method only
     * logs an error.
     */
    public static boolean initialized = false;
    /**
     * Created once in the static block below; nothing in this class reads or replaces it
     * afterwards.
     */
    public static GameConfig netConfig;
    /**
     * Wall-clock millis of the last accepted initGameAccount call; at 0 the first real call easily
     * passes the five-second gap check.
     */
    public static long lastInitTime = 0;

    static {
        GameConfig config = new GameConfig();
        netConfig = config;
    }

    /**
     * Returns the cached tabs when both the cached info and its tab list are non-null; otherwise
     * it loads a source, passes it to GameCache.setClassifyTabsInfo and reads the tabs back from
     * the cache.
     */
    public static List<CmGameClassifyTabInfo> getGameClassifyTabs() {
        if (GameCache.classifyTabsInfo != null && GameCache.classifyTabsInfo.getTabs() != null) {
            return GameCache.classifyTabsInfo.getTabs();
        } else {
            // The saved file wins only if it has at least one tab; a null result, a null list or
            // zero tabs each fall back to the bundled asset file.
            CmGameClassifyTabsInfo tabsInfo = GameDataUtils.loadGameInfoFromFile("cmgamenet_classify_info.json", CmGameClassifyTabsInfo.class);
            if (tabsInfo == null) {
                tabsInfo = GameDataUtils.loadDataFromAssets("cmgamesdk_classify_tabs.json", CmGameClassifyTabsInfo.class);
            } else if (tabsInfo.getTabs() != null && tabsInfo.getTabs().size() > 0) {
                Log.d("gamesdk_GameData", "GameClassifyInfo from net file " + tabsInfo);
            } else {
                Log.d("gamesdk_GameData", "GameClassifyInfo from net file gameList is null");
                tabsInfo = GameDataUtils.loadDataFromAssets("cmgamesdk_classify_tabs.json", CmGameClassifyTabsInfo.class);
            }

            // The result is passed on even if both loads gave null, so the null check below is
            // needed to avoid a NullPointerException.
            GameCache.setClassifyTabsInfo(tabsInfo);
            return GameCache.classifyTabsInfo != null ? GameCache.classifyTabsInfo.getTabs() : null;
        }
    }

    /**
     * Linear scan of getGameList for an exact id match, returning the first match. It returns null
     * for a null or empty id, a null list or no match, and it may fill the game cache as a side
     * effect.
     */
    public static GameInfo getGameInfoById(String gameId) {
        if (android.text.TextUtils.isEmpty(gameId)) {
            return null;
        } else {
            List<GameInfo> gameList = getGameList();
            if (gameList != null) {
                Iterator<GameInfo> iterator = gameList.iterator();

                while(iterator.hasNext()) {
                    GameInfo gameInfo = iterator.next();
                    if (android.text.TextUtils.equals(gameId, gameInfo.getGameId())) {
                        return gameInfo;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Same cache-then-load pattern as the tab lookup; a loaded null ends up as a null return
     * through the guarded read below.
     */
    public static List<GameInfo> getGameList() {
        if (GameCache.sdkInfo != null && GameCache.sdkInfo.getGameList() != null) {
            return GameCache.sdkInfo.getGameList();
        } else {
            CmGameSdkInfo sdkInfo = GameDataUtils.loadSdkInfo();
            GameCache.setSdkInfo(sdkInfo);
            return GameCache.sdkInfo != null ? GameCache.sdkInfo.getGameList() : null;
        }
    }

    /**
     * An accepted call logs in, refreshes the token and then passes download tasks to
     * AppHelper.startCountdown. Example: a call at 12000 ms after one accepted at 9000 ms has a
     * gap of 3000, so it is only logged and lastInitTime stays at 9000.
     */
    public static void initGameAccount() {
        if (!initialized) {
            Log.e("gamesdk_start", "please call[init Account] after init");
        } else {
            long curTime = System.currentTimeMillis();
            // Ignore repeated calls within five seconds
            if (curTime <= 0 || curTime - lastInitTime >= 5000) {
                // Recorded before any work starts, so a second call during the next five seconds
                // is rejected even while the queued tasks are still pending.
                lastInitTime = curTime;
                Log.i("gamesdk_start", "initCmGameAccount right");
                LoginManager loginManager = LoginManager.InstanceHolder.instance;
                loginManager.login();
                loginManager.refreshToken();
                // A null or empty URL, or one that starts with neither http: nor https:, skips
                // this download and only logs a warning; the same check guards the tab download
                // below.
                if (!android.text.TextUtils.isEmpty(ApiPaths.gameInfoUrl) && (ApiPaths.gameInfoUrl.startsWith("http:") || ApiPaths.gameInfoUrl.startsWith("https:"))) {
                    AppHelper.startCountdown(new GetGameDataTask());
                } else {
                    Log.w("gamesdk_GameData", "getGameData error and url: " + ApiPaths.gameInfoUrl);
                }

                if (!android.text.TextUtils.isEmpty(ApiPaths.classifyTabsUrl) && (ApiPaths.classifyTabsUrl.startsWith("http:") || ApiPaths.classifyTabsUrl.startsWith("https:"))) {
                    AppHelper.startCountdown(new GetGameClassifyDataTask());
                } else {
                    Log.w("gamesdk_GameData", "getGameClassifyData error and url: " + ApiPaths.classifyTabsUrl);
                }

                // These two tasks get fixed URLs with no check, so they are queued on every
                // accepted call.
                AppHelper.startCountdown(new GetGameAdConfigDataTask("https://superman.cmcm.com/gamesdk/default/cmgamesdk_ad_config.json"));
                AppHelper.startCountdown(new GetQuitRecommendInfoDataTask("https://superman.cmcm.com/gamesdk/default/cmgamesdk_quit_recommend_info.json"));
            } else {
                Log.i("gamesdk_start", "initCmGameAccount repeat called and curTime: " + curTime + " sInitAccountTime: " + lastInitTime);
            }

        }
    }

    /**
     * The game lookup runs first, so an unknown id throws before the setup check does, even if
     * setup is also missing.
     */
    public static void startGame(String gameId) {
        GameInfo gameInfo = getGameInfoById(gameId);
        if (gameInfo == null) {
            throw new IllegalStateException("Game[" + gameId + "] not found");
        } else if (AppConfig.initConfig == null || AppConfig.appContext == null) {
            throw new IllegalStateException("initCmGameSdk failed, check");
        } else {
            LoginManager loginManager = LoginManager.InstanceHolder.instance;
            // The returned token is not used here; the fetch and the refresh both run before the
            // call into H5GameActivity.
            GameTokenManager.getGameToken();
            loginManager.refreshToken();
            H5GameActivity.z(AppConfig.appContext, gameInfo, null);
        }
    }
}
