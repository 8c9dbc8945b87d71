package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.internal.AdCachePool;
import ad.stats.AdProductInfo;
import server.AdRoutes;
import server.StandInServer;

/** Loads and shows the positions of stubs/server/ad-positions.json through AdWorker. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        URI server = URI.create(StandInServer.start().baseUrl);
        // The config service's host names reach the stand-in server as their proxy.
        System.setProperty("http.proxyHost", server.getHost());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        SceneAdParams params = new SceneAdParams();
        params.setCsjAppId("5000001");
        SceneAdSdk.a = RuntimeEnvironment.getApplication();
        SceneAdSdk.c = params;
        AdRoutes.failRuleList = false;
        AdCachePool.InstanceHolder.instance.cacheMap.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdRoutes.failRuleList = false;
    }

    private AdWorker load(String position) {
        events.clear();
        AdWorker worker = new AdWorker(activity, new AdProductInfo(position), null, new SimpleAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onRewardFinish() { events.add("reward"); }
            @Override public void onVideoFinish() { events.add("videoFinish"); }
            @Override public void onStimulateSuccess() { events.add("stimulate"); }
        });
        worker.load();
        waitFor("loaded", "failed");
        return worker;
    }

    /** Runs the main looper until one of the events came (network answers come from volley's threads). */
    private void waitFor(String... any) {
        for (int i = 0; i < 500 && events.stream().noneMatch(Arrays.asList(any)::contains); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void rewardedVideoLoadsThroughTheWaterfallAndShowsWithCallbacksInOrder() {
        AdWorker worker = load("2");
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("csj-reward", worker.getSucceedLoader().getPositionId());
        assertTrue(worker.isReady());

        worker.show(activity);
        waitFor("closed");
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "stimulate", "reward", "closed"), events);
        assertFalse(worker.isReady());
    }

    @Test
    public void positionWhoseSourcesAllFailEndsInOnAdFailed() {
        AdWorker worker = load("4");
        assertEquals(Arrays.asList("failed"), events);
        assertFalse(worker.isReady());
    }

    @Test
    public void biddingPicksTheHigherEcpmAndPoolsTheWaterfallAd() {
        AdWorker worker = load("5");
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("csj-bid-high", worker.getSucceedLoader().getPositionId());
        assertEquals("csj-waterfall", AdCachePool.InstanceHolder.instance.getCachedLoader("5").getPositionId());
    }

    @Test
    public void cachedAdIsServedWithinItsExpiryAndNotAfter() {
        load("5");
        AdWorker cached = load("5");
        assertTrue(cached.isCacheMode());
        assertEquals("csj-waterfall", cached.getSucceedLoader().getPositionId());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        AdWorker fresh = load("5");
        assertFalse(fresh.isCacheMode());
        assertEquals("csj-bid-high", fresh.getSucceedLoader().getPositionId());
    }

    @Test
    public void aWorkerServedFromThePoolLoadsAgainThroughThePool() {
        load("5");
        AdWorker worker = load("5");
        assertTrue(worker.isCacheMode());
        load("5"); // pools another waterfall ad

        events.clear();
        worker.load();
        waitFor("loaded", "failed");
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("csj-waterfall", worker.getSucceedLoader().getPositionId());
    }

    @Test
    public void configFallsBackToTheCacheWhenTheServerFails() {
        load("2");
        AdRoutes.failRuleList = true;
        AdWorker worker = load("2");
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("csj-reward", worker.getSucceedLoader().getPositionId());

        load("3");
        assertEquals("a position never cached fails", Arrays.asList("failed"), events);
    }
}
