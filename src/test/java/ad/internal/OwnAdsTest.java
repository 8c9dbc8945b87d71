package ad.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed.RewardFeedAdActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.splash.SplashView;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.SourceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import reward.video.RewardVideoCountdown;
import reward.video.RewardVideoViewCallback;

/** The SDK's own ("commonad") ads through AdWorker: plans from the stand-in server (positions 121-127). */
@RunWith(RobolectricTestRunner.class)
public class OwnAdsTest extends ad.AdTestSupport {
    @Before
    public void setUp() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "aid1");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 10));
        SourceManager.buildInstance(new SceneAdParams());
    }

    private List<String> received(String path) {
        return server.received.stream().filter(r -> r.path.equals(path)).map(r -> r.query).collect(Collectors.toList());
    }

    private Intent shown(AdWorker worker) {
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachCommonadTypeLoadsItsPlanIntoItsLoader() {
        String[] positions = {"121", "122", "123", "124", "125", "126"};
        Class<?>[] loaders = {ZhikeNativeAd.class, ZhikeNativeAd2.class, RewardInfoTypeAd.class, SplashAdLoader.class,
                ExcitationVideoAd.class, VideoAdWorker.class};
        String[] adIds = {"zk-native", "zk-interstitial", "zk-feed", "zk-splash", "zk-reward", "zk-fullvideo"};
        for (int i = 0; i < positions.length; i++) {
            AdLoaderBase loader = (AdLoaderBase) load(positions[i]).getSucceedLoader();
            assertEquals(Arrays.asList("loaded"), events);
            assertEquals(loaders[i], loader.getClass());
            assertEquals(Integer.parseInt(positions[i]), loader.planDto.getOriginAdInfo().getAdPlacement());
            // The plan is the one of the source's own id (its adId), whichever field the loader reads it from.
            assertEquals("r" + adIds[i], loader.planDto.getResourceId());
            assertEquals("直客广告 " + adIds[i], loader.planDto.getMaterialDto().getLabel());
        }
        load("127");
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void firstClickSendsTheClickUrlOnceWithItsMacrosReplaced() {
        NativeAd<?> ad = load("121").getSucceedLoader().nativeAdData;
        assertEquals("直客广告 zk-native", ad.getTitle());
        assertEquals("立即查看", ad.getBtnText());
        View view = new View(activity);
        ad.registerView(container, view);
        waitFor(() -> SceneAdSdk.getMdidInfo().getOaid() != null); // the SDK start reads it
        view.performClick();
        view.performClick();
        waitFor(() -> !received("/scenead_core_service/api/ad/click").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "clicked"), events);
        assertEquals(Arrays.asList("os=0&aid=aid1&imei=&oaid=" + SceneAdSdk.getMdidInfo().getOaid()), received("/scenead_core_service/api/ad/click"));
    }

    @Test
    public void rewardVideoScreenSkipsAndClosesWithTheRightButtons() {
        Intent intent = shown(load("125"));
        assertEquals(RewardVideoAdActivity.class.getName(), intent.getComponent().getClassName());
        RewardVideoAdActivity page = Robolectric.buildActivity(RewardVideoAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("showed"));

        page.adView.showSkipView();
        page.adView.countdownView.performClick();
        assertTrue(events.contains("skipped"));
        assertEquals(View.VISIBLE, page.adView.closeView.getVisibility());
        assertFalse(page.isFinishing());

        page.adView.closeView.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Arrays.asList("reward", "closed"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void countdownShowsSkipOnlyForFullScreenVideoAndTheCloseButtonAfterTheDelay() {
        List<String> view = new ArrayList<>();
        RewardVideoViewCallback callback = new RewardVideoViewCallback() {
            @Override public void updateCountdown(int time) { view.add("" + time); }
            @Override public void showCloseBtn() { view.add("close"); }
            @Override public void showSkipView() { view.add("skip"); }
            @Override public void showResultView() { view.add("result"); }
        };
        int[] position = {3000};
        RewardVideoCountdown countdown = new RewardVideoCountdown(callback);
        countdown.mediaPlayer = new android.media.MediaPlayer() {
            @Override public int getDuration() { return 30000; }
            @Override public int getCurrentPosition() { return position[0]; }
        };
        AdPlanDto plan = new AdPlanDto();
        plan.setUseWith("全屏视频");
        plan.setSkipTime(5);
        plan.setCloseDelayTime(2);
        countdown.adPlan = plan;
        countdown.refreshProgress();
        position[0] = 6000;
        countdown.refreshProgress();
        position[0] = 28000;
        countdown.refreshProgress();
        assertEquals(Arrays.asList("25", "skip", "0"), view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("close", view.get(view.size() - 1));

        view.clear();
        plan.setUseWith("激励视频");
        plan.setShowResultView(true);
        countdown.finished = false;
        position[0] = 6000;
        countdown.refreshProgress();
        position[0] = 30000;
        countdown.refreshProgress();
        assertEquals(Arrays.asList("24", "0", "result"), view);
    }

    @Test
    public void aCountdownWhoseListenerIsDroppedAfterTheEndStaysQuiet() {
        List<String> view = new ArrayList<>();
        RewardVideoCountdown countdown = new RewardVideoCountdown(new RewardVideoViewCallback() {
            @Override public void updateCountdown(int time) { view.add("" + time); }
            @Override public void showCloseBtn() { view.add("close"); }
            @Override public void showSkipView() { view.add("skip"); }
            @Override public void showResultView() { view.add("result"); }
        });
        AdPlanDto plan = new AdPlanDto();
        plan.setCloseDelayTime(2);
        countdown.adPlan = plan;
        countdown.finish();
        countdown.listener = null; // as RewardVideoSkipListener does on a tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("0"), view);
    }

    @Test
    public void rewardFeedBlocksBackUntilItsCountdownEnds() {
        Intent intent = shown(load("123"));
        RewardFeedAdActivity page = Robolectric.buildActivity(RewardFeedAdActivity.class, intent).setup().get();
        assertTrue(events.contains("showed"));
        page.onBackPressed();
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        page.findViewById(com.obraren.sceneadsdk.R.id.tv_close).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Arrays.asList("reward", "closed"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void splashShowsThePlanInTheContainerAndCountsDown() {
        AdWorker worker = load("124");
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container.getChildAt(0) instanceof SplashView);
        assertTrue(events.contains("showed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(events.contains("videoFinish"));
        container.removeAllViews();
        assertEquals("closed", events.get(events.size() - 1));
    }

    @Test
    public void interactiveAdShowsItsEntranceWhoseClickLaunchesAndReports() {
        AdWorker worker = load("131");
        assertEquals(Arrays.asList("loaded"), events);
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
        assertNotNull(AdConfigHolder.getInstance().pendingTask);
        waitFor(() -> !received("/scenead_core_service/api/adInteract/click").isEmpty());
        assertEquals(1, received("/scenead_core_service/api/adInteract/click").size());
    }
}
