/*
 * Requests a template interstitial and leaves showing it to listener classes. loadAd saves the id
 * and tags, builds a fresh slot and hands a GameListInteractionLoadListener to the SDK. That
 * listener binds GameListInteractionListener through bindAdListener, stores the first ad in
 * expressAd and renders it. The render callback then shows the ad over activity.
 */
package app.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import app.report.AdEventReporter;

public class GameListInteractionAd {
    /**
     * Every ad from each successful load is appended here by the load listener.
     */
    public List<TTNativeExpressAd> adList = new ArrayList<>();
    public Activity activity;
    public TTAdNative adNative;
    public TTNativeExpressAd expressAd;

    public AdSlot adSlot;
    public String codeId;
    public String tag = "";
    public String tag2 = "";

    /**
     * Created on the first bind and shared by all later ads.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public static void reportEvent(GameListInteractionAd ad, byte event) {
        AdEventReporter report = new AdEventReporter();
        // tag fills the first and sixth report fields and codeId the second, with fixed labels.
        report.report(ad.tag, ad.codeId, "", event, "游戏列表模板插屏", ad.tag, "模板插屏", "今日头条");
    }

    public GameListInteractionAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * Package-private so the load listener can call it. Only the first ad gets listeners; a null
     * or empty list is ignored.
     */
    void bindAdListener(List<TTNativeExpressAd> ads)
    {
        if (ads == null || ads.isEmpty())
        {
            return;
        }
        if (interactionListener == null)
        {
            interactionListener = new GameListInteractionListener(this);
        }
        TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback = new GameListDislikeCallback(this);
        if (ads.size() > 0)
        {
            ads.get(0).setExpressInteractionListener(interactionListener);
            ads.get(0).setDislikeCallback(activity, dislikeInteractionCallback);
        }
    }

    /** Loads one template interstitial; the listeners show it once it is rendered. */
    public void loadAd(String adId, String tag, String tag2) {
        if (adId == null || adId.isEmpty()) return;
        codeId = adId;
        this.tag = tag;
        this.tag2 = tag2;
        // The slot is rebuilt on every call, unlike the banner's cached one.
        adSlot = new AdSlot.Builder().setCodeId(adId).setExpressViewAcceptedSize(320, 0).setSupportDeepLink(true).setAdCount(1).build();
        if (adNative == null) adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Each request gets its own load listener bound to this same owner.
        adNative.loadInteractionExpressAd(adSlot, new GameListInteractionLoadListener(this));
    }
}
