package com.melterel.tiledbombx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.melterel.tiledbombx.mgr.AdManager;
import com.obraren.sceneadsdk.adcore.predownload.PreDownloadRepository;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import ad.internal.AdCachePool;
import app.cache.GameCache;
import app.lifecycle.AppForegroundTracker;
import app.service.registry.ServiceRegistry;
import attribution.AttributionManager;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import ad.internal.GlobalConfigManager;
import engine.GameEngine;
import task.thread.ThreadUtils2;
import server.AdRoutes;
import server.CoreRoutes;
import server.StandInServer;

/**
 * The app's start in Robolectric with the stand-in server: MainApplication, the launcher
 * SplashActivtiy with its splash ad, then MainActivity, where the game plays ads through AdManager.
 * Prints each screen reached and each event the game gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.App.class)
public class StartTest {
    private static StandInServer server;

    /** MainApplication on a device where the stand-in server is up before the app starts. */
    public static class App extends MainApplication {
        @Override
        public void onCreate() {
            try {
                server = StandInServer.start(); // the SDK's service host names reach it as their proxy
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            // A new process: the SDK's modules and foreground tracking start afresh.
            ServiceRegistry.services.clear();
            AppForegroundTracker.Holder.INSTANCE.listeners.clear();
            AppForegroundTracker.Holder.INSTANCE.currentActivityId = 0;
            // The phone-state permission was granted before (activation needs it).
            shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            // First opened over a day ago: the SDK's start asks for the pre-download list
            getSharedPreferences("scenesdkother", 0).edit().putLong("key_ad_guide_first_open_app_time", System.currentTimeMillis() - 25 * 3600_000L).commit();
            super.onCreate();
        }
    }

    @Before
    public void setUp() throws Exception {
        AdRoutes.failRuleList = false;
        AdCachePool.InstanceHolder.instance.cacheMap.clear();
        AdManager.onDestroy(); // as the game's screen closing does: the next start shows its splash afresh
        GameEngine.received.clear();
    }

    /** Runs the main looper (without moving the clock) until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<String> gameEvents() {
        List<String> events = new ArrayList<>();
        for (String[] e : GameEngine.received) {
            events.add(e[0] + "(" + e[1] + ")");
        }
        return events;
    }

    @Test
    public void startShowsTheSplashAdThenEntersTheGameOnceAndTheGamePlaysAds() {
        SplashActivtiy splash = Robolectric.buildActivity(SplashActivtiy.class).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        waitUntil(() -> AdManager.isSplashAdLoaded);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splash_background).getVisibility());
        assertEquals("the splash ad is in the splash container", 1, splash.getMFrameLayout().getChildCount());

        advance(4000); // the splash ad's countdown ends: video finish enters the game
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        advance(10000); // SplashTimeoutTask: the ad came in time, so no second entry
        assertNull(shadowOf(splash).getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, game).setup().get();
        System.out.println("screen: " + main.getClass().getSimpleName());
        assertSame(main, MainActivity.getMainActivity());
        // Entering the game preloaded the rewarded video position into the cache pool.
        waitUntil(() -> AdCachePool.InstanceHolder.instance.cacheMap.containsKey("2"));

        AdManager.PlayRewardedVideoAd("2", main); // as the engine calls it
        waitUntil(() -> gameEvents().contains("OnAdVideoFinished()"));
        assertEquals("[OnAdVideoLoadSuccess(2), OnAdVideoFinished()]", gameEvents().subList(0, 2).toString());
    }

    @Test
    public void startAloneKeepsThePreDownloadAppsInSortOrder() {
        waitUntil(() -> PreDownloadRepository.getInstance().items.size() == 2);
        assertEquals("com.example.runner", PreDownloadRepository.getInstance().items.get(0).mPackageName);
        assertEquals("com.example.puzzle", PreDownloadRepository.getInstance().items.get(1).mPackageName);
    }

    @Test
    public void splashWithoutAdEntersTheGameOnceThoughTheTimeoutFollows() {
        AdRoutes.failRuleList = true;
        SplashActivtiy splash = Robolectric.buildActivity(SplashActivtiy.class).setup().get();
        waitUntil(() -> AdManager.enterGameAlready);
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        advance(11000); // SplashTimeoutTask finds no splash ad and enters again: it is ignored
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aStartAfterTheGameClosedShowsItsSplashAndEntersAgain() {
        AdRoutes.failRuleList = true;
        SplashActivtiy splash = Robolectric.buildActivity(SplashActivtiy.class).setup().get();
        waitUntil(() -> AdManager.enterGameAlready);
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().destroy();
        SplashActivtiy again = Robolectric.buildActivity(SplashActivtiy.class).setup().get();
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
    }

    private static long received(String path) {
        return server.received.stream().filter(r -> r.path.endsWith(path)).count();
    }

    @Test
    public void theSdkStartReadsTheOaidTracksAppStartActivatesOnceAndSendsTheHeartbeat() {
        waitUntil(() -> AttributionManager.getInstance().sdkReady);
        assertNotNull(SceneAdSdk.getMdidInfo().getOaid());

        waitUntil(() -> !AppForegroundTracker.Holder.INSTANCE.listeners.isEmpty()); // the SDK's start has joined the usage timer
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(LSActivity.class).setup(); // a lock-screen screen: not counted
        waitUntil(() -> CoreRoutes.events.stream().anyMatch(e -> "$AppStart".equals(e.optString("eventName"))));

        assertEquals("no activation before privacy is agreed", 0, received("/api/common/appStart"));
        AttributionManager.getInstance().onPrivacyChanged(true);
        waitUntil(() -> AttributionManager.getInstance().activated);
        assertEquals(1, received("/api/common/appStart"));

        boolean[] queued = new boolean[1];
        ThreadUtils2.postBackgroundDelayed(() -> queued[0] = true, 61_000);
        advance(60_000); // the first heartbeat, 60 s in the foreground
        waitUntil(() -> received("/api/common/heartbeat") == 1);
        assertEquals(2, server.received.stream().filter(r -> r.path.endsWith("/api/common/heartbeat")).findFirst().get()
                .json().optInt("createActivityTimesToday"));
        advance(1_000); // what was queued on the SDK's background thread behind it still runs
        waitUntil(() -> queued[0]);
    }

    public static class LSActivity extends android.app.Activity {
    }

    @Test
    public void theGameCenterAndTheCsjMiniGameOpenWithTheAppsOwnSettings() {
        // The product-id map from the app's asset (the server's sync replaces it later).
        assertEquals("{1=1, 2=2, 3=3}", new TreeMap<>(new GlobalConfigManager(null).secondaryConfigs).toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = main.getApplication();
        LaunchUtils.launch(main, "{\"type\":\"bqgame\",\"param\":{}}");
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent hub = shadowOf(app).getNextStartedActivity();
        assertEquals(BqGameActivity.class.getName(), hub.getComponent().getClassName());
        // The game SDK's start asks the server for the games, tabs, ad config and quit recommendations.
        for (String path : new String[]{"/get_game_info", "/get_classify_tabs", "/cmgamesdk_ad_config.json", "/cmgamesdk_quit_recommend_info.json"}) {
            waitUntil(() -> received(path) == 1);
        }
        waitUntil(() -> GameCache.sdkInfo != null && GameCache.sdkInfo.isFromRemote());
        BqGameActivity hubScreen = Robolectric.buildActivity(BqGameActivity.class, hub).setup().get();
        assertEquals("the server's games", 3, hubScreen.gameList.getAdapter().getItemCount());
        hubScreen.gameList.findViewHolderForAdapterPosition(0).itemView.performClick(); // the first game's card
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals("泡泡龙", Robolectric.buildActivity(H5GameActivity.class, game).setup().get().gameName);
        LaunchUtils.launch(main, "{\"type\":\"bqgame\",\"param\":{\"gameId\":\"snake\"}}"); // only the server lists it
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        game = shadowOf(app).getNextStartedActivity();
        assertEquals("贪吃蛇", Robolectric.buildActivity(H5GameActivity.class, game).setup().get().gameName);

        String page = System.getProperty("sceneadsdk.host") + "csj_game/game.html";
        LaunchUtils.launch(main, "{\"type\":\"csj_game\",\"param\":{\"htmlUrl\":\"" + page + "\",\"adId\":\"csj-game\"}}");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        CommonWebViewActivity webScreen = Robolectric.buildActivity(CommonWebViewActivity.class, web).setup().get();
        assertEquals(page, shadowOf(webScreen.webView).getLastLoadedUrl());
    }

    @Test
    public void aCsjGameLaunchWithoutParamsStillOpensTheGameScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LaunchUtils.launch(main, "{\"type\":\"csj_game\"}");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertNotNull("a game screen was started", web);
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
    }
}
