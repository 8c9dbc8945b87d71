package ad.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.TTAdsSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SourceManager;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import ad.csjmediation.CsjMediationSource;
import ad.csjmediation.CsjRewardLoader;

/** GDT and GroMore mediation ads loaded and shown through AdWorker (positions 101-117 of ad-positions.json). */
@RunWith(RobolectricTestRunner.class)
public class OtherNetworksTest extends ad.AdTestSupport {
    @Before
    public void setUp() throws Exception {
        SourceManager sources = SourceManager.buildInstance(new SceneAdParams());
        if (sources.getAdSource("GDT") == null) {
            sources.addSource("GDT", GdtSource.class);
        }
        if (sources.getAdSource("CSJMediation") == null) {
            sources.addSource("CSJMediation", CsjMediationSource.class);
        }
    }

    private List<String> show(AdWorker worker, String last) {
        worker.show(activity);
        waitFor(last);
        return events;
    }

    private void waitFor(String... any) {
        waitFor(() -> events.stream().anyMatch(Arrays.asList(any)::contains));
    }

    @Test
    public void gdtBannerGoesIntoTheContainer() {
        AdWorker worker = load("101");
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals(Arrays.asList("loaded", "showed"), show(worker, "showed"));
        assertTrue(container.getChildAt(0) instanceof com.qq.e.ads.banner2.UnifiedBannerView);
    }

    @Test
    public void gdtInterstitialsShowAndClose() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), show(load("102"), "closed"));
        // the full-screen one also reports its video and the reward on close
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "closed"), show(load("103"), "closed"));
    }

    @Test
    public void gdtSplashShowsOnlyInAnAttachedContainer() {
        AdWorker worker = load("104");
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "closed"), show(worker, "closed"));

        activity.setContentView(new View(activity));
        AdWorker detached = load("104");
        detached.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(events.contains("showed"));
    }

    @Test
    public void gdtNativeForwardsTheHostViewsClickToItsHiddenClickView() {
        AdWorker worker = load("105");
        assertEquals(Arrays.asList("loaded"), events);
        GdtNativeAd ad = (GdtNativeAd) worker.getSucceedLoader().nativeAdData;
        View host = new View(activity);
        ad.registerView(container, host);
        waitFor("showed");
        host.performClick();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void gdtExpressViewIsDestroyedWhenTheContainerIsCleared() {
        boolean[] destroyed = {false};
        NativeExpressHolder holder = new NativeExpressHolder();
        holder.show(container, new NativeExpressADView(activity) {
            @Override public void destroy() { destroyed[0] = true; }
        });
        container.removeAllViews();
        assertTrue(destroyed[0]);
    }

    @Test
    public void mediationVideosAndSplash() {
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "stimulate", "reward", "closed"), show(load("112"), "closed"));
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "closed"), show(load("113"), "closed"));
        assertEquals(Arrays.asList("loaded", "showed", "closed"), show(load("111"), "closed"));
    }

    @Test
    public void mediationBannerAndFeedGoIntoTheContainer() {
        assertEquals(Arrays.asList("loaded", "showed"), show(load("115"), "showed"));
        container.removeAllViews();
        assertEquals(Arrays.asList("loaded", "showed"), show(load("116"), "showed"));
        container.performClick();
        assertTrue(events.contains("clicked"));
    }

    @Test
    public void mediationInterstitialDialogClosesWithTheAd() {
        for (String position : new String[]{"114", "117"}) {
            show(load(position), "showed");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.cancel();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
        }
    }

    @Test
    public void mediationLoaderWaitsForTheConfig() {
        TTAdsSdk.initialize(activity, "app");
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("gromore-reward");
        item.setAdPlatform("CSJMediation");
        item.setAdType(2);
        events.clear();
        CsjRewardLoader loader = new CsjRewardLoader(activity, SourceManager.getInstance().getAdSource("CSJMediation"),
                item, recorder, new AdWorkerParams(), "112");
        loader.loadAfterInit();
        assertFalse(TTAdsSdk.configLoadSuccess());
        assertNotNull(loader.rewardAd);
        assertTrue(events.isEmpty());
        waitFor("loaded");
        assertTrue(TTAdsSdk.configLoadSuccess());
        assertEquals(Arrays.asList("loaded"), events);
    }

    @Test
    public void gdtNativeAdReportsExposureAndClickWithoutAWorker() {
        events.clear();
        GdtNativeAd ad = new GdtNativeAd(new NativeUnifiedADData("p"), "1", "GDT", "p", recorder);
        View host = new View(activity);
        ad.registerView(container, host);
        shadowOf(Looper.getMainLooper()).idle();
        host.performClick();
        assertEquals(Arrays.asList("showed", "clicked"), events);
        assertEquals("GDT p", ad.getTitle());
    }
}
