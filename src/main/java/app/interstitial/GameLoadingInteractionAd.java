/*
 * Requests a template interstitial tied to an H5GameActivity. loadAd records the id and tags,
 * builds a new slot on every call and passes a GameLoadingInteractionLoadListener to the SDK. That
 * listener keeps the first ad as expressAd, binds GameLoadingInteractionListener through
 * bindAdListener and renders it. The render callback shows it unless the activity's quit dialog is
 * up.
 */
package app.interstitial;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.activity.H5GameActivity;

import java.util.ArrayList;
import java.util.List;

import app.report.AdEventReporter;

public class GameLoadingInteractionAd {
    public List<TTNativeExpressAd> adList = new ArrayList<>();
    /**
     * Typed as H5GameActivity so the render listener can read its quitDialog.
     */
    public H5GameActivity activity;
    public TTAdNative adNative;
    public TTNativeExpressAd expressAd;

    public AdSlot adSlot;
    public String codeId;
    public String tag = "";
    public String tag2 = "";

    /**
     * Created on the first bind and reused for later ads.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public static void reportEvent(GameLoadingInteractionAd ad, byte event) {
        AdEventReporter report = new AdEventReporter();
        // Same report layout as the game-list variant, with tag in the first and sixth fields and
        // codeId second.
        report.report(ad.tag, ad.codeId, "", event, "游戏加载模板插屏", ad.tag, "模板插屏", "今日头条");
    }

    public GameLoadingInteractionAd(H5GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the first ad of the list gets listeners; a null or empty list is ignored.
     */
    void bindAdListener(List<TTNativeExpressAd> ads)
    {
        if (ads == null || ads.isEmpty())
        {
            return;
        }
        if (interactionListener == null)
        {
            interactionListener = new GameLoadingInteractionListener(this);
        }
        TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback = new GameLoadingDislikeCallback(this);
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
        // Rebuilt on every call, so a changed id needs no extra check.
        adSlot = new AdSlot.Builder().setCodeId(adId).setExpressViewAcceptedSize(320, 0).setSupportDeepLink(true).setAdCount(1).build();
        if (adNative == null) adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Each request gets its own load listener pointing back to this owner.
        adNative.loadInteractionExpressAd(adSlot, new GameLoadingInteractionLoadListener(this));
    }
}
