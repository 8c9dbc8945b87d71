package app.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cmcm.cmgame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.helper.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class InGameAdsTest {
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.context = activity.getApplicationContext();
        ShadowLog.clear();
    }

    static long adEvents(String name, int action) {
        return ShadowLog.getLogsForTag("gamesdk_report").stream()
                .filter(l -> l.msg.contains("ad_name=" + name) && (" " + l.msg + " ").contains(" action=" + action + " ")).count();
    }

    @Test
    public void bannerAndInterstitialsShowOnceRendered() {
        ExpressBannerAd banner = new ExpressBannerAd(activity);
        banner.container = new FrameLayout(activity);
        banner.loadAd("banner-1", "game", "panel");
        assertFalse(banner.showAd());
        ShadowLooper.idleMainLooper();
        assertEquals(1, banner.state);
        assertEquals(1, banner.container.getChildCount());

        InteractionAd2 inter = new InteractionAd2(activity);
        inter.loadAd("inter-1", "game", "panel");
        ShadowLooper.idleMainLooper();
        assertTrue(inter.showAd(activity));
        GameListInteractionAd list = new GameListInteractionAd(activity);
        list.loadAd("list-1", "home", "list");
        ShadowLooper.idleMainLooper();
        assertEquals(1, adEvents("模板插屏", 1));
        assertEquals(1, adEvents("游戏列表模板插屏", 1));
    }

    @Test
    public void fullScreenVideoReloadsAfterClose() {
        FullScreenAd ad = new FullScreenAd(activity);
        ad.loadAd("full-1", "game", "x");
        assertFalse(ad.showAd());
        ShadowLooper.idleMainLooper();
        assertTrue(ad.showAd());
        ShadowLooper.idleMainLooper();
        assertEquals(1, adEvents("游戏内全屏视频", 20));
        assertNotNull(ad.videoAd);
    }

    @Test
    public void nativeInterstitialRetriesThreeTimesThenShowsTheNextAd() {
        ViewGroup card = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.cmgame_sdk_interstitial_ad, null);
        InterstitialAdView view = new InterstitialAdView(card);
        view.posId = "fail-1";
        view.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(1, adEvents("游戏内插屏", 21));
        assertFalse(view.loading);

        view.posId = "inter-2";
        view.adNative = null;
        view.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(view.loading);
        assertFalse(((TextView) card.findViewById(R.id.cmgame_sdk_ad_title)).getText().toString().isEmpty());
        assertEquals(1, adEvents("游戏内插屏", 1));
        card.findViewById(R.id.cmgame_sdk_close_button_area).performClick();
        assertEquals(View.INVISIBLE, card.getVisibility());
    }
}
