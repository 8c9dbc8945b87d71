/*
 * Loads and shows template interstitial ads, keeping the current one in expressAd. loadAd requests
 * one ad. On success it destroys older ads except the current one, binds InteractionAdListener and
 * a dislike callback to the new ad, makes it expressAd and renders it. showAd displays expressAd
 * and starts loading its replacement. If nothing is loaded yet, showAd sets state 2 and loads
 * instead, and the listener calls showAd once the render succeeds.
 */
package app.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import app.game.GameDataUtils;
import app.report.AdEventReporter;

public class InteractionAd2 {
    /**
     * 3 initially, 2 while a show waits for a render, 1 after an ad was shown. Nothing here sets
     * it back to 3.
     */
    public int state = 3; //默认初始化
    public List<TTNativeExpressAd> adList = new ArrayList<>();
    public Activity activity;
    public TTAdNative adNative;
    public TTNativeExpressAd expressAd;

    public AdSlot adSlot;
    public String codeId;
    public String scene;
    public String sourceName;

    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * scene fills the first and sixth report fields and codeId the second.
     */
    public static void reportEvent(InteractionAd2 ad, byte event) {
        AdEventReporter report = new AdEventReporter();
        report.report(ad.scene, ad.codeId, "", event, "模板插屏", ad.scene, "模板插屏", "今日头条");
    }

    public InteractionAd2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing for a null or empty id. Otherwise it reuses or rebuilds the slot, saves the ids
     * for showAd's reloads, and requests one interstitial.
     */
    public void loadAd(String adID, String moduleId, String panelName) {
        if (TextUtils.isEmpty(adID))
        {
            Log.d("gamesdk_ExpressInterac", "loadInteraction codeId is empty");
            return;
        }

        Log.d("gamesdk_ExpressInterac", "loadInteraction ADId:" + adID);
        GameDataUtils.requireAdInit();
        // On the first call adSlot is null, so codeId, still null, is never dereferenced. Later
        // calls rebuild only for a new id.
        if (null == adSlot || !codeId.equals(adID)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adID)
                    //模版广告需要设置期望个性化模板广告的大小,单位dp,模版广告暂不支持高度设置，当前使用的是模版广告动态渲染的方式，固定传入0即可
                    .setExpressViewAcceptedSize(320,0)
                    //原生广告场景需要设置图片大小
                    .setImageAcceptedSize(640,320)
                    .setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量为1到3条
                    .build();
        }
        codeId = adID;
        scene = moduleId;
        sourceName = panelName;
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A failed SDK lookup ends the call quietly.
        if (adNative == null) return; //to avoid NullPointerException

        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("gamesdk_ExpressInterac", "loadInteraction  onError - code: " + code + " message: " + message);
                reportEvent(InteractionAd2.this, (byte) 21);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                if (ads.isEmpty()) {
                    return;
                }
                // The current expressAd is spared and kept; every other earlier ad is destroyed.
                // For example, with adList [A] and expressAd A shown, loading B gives [A, B].
                // Loading C then destroys A and gives [B, C].
                for (TTNativeExpressAd old : adList) {
                    if (old != expressAd) {
                        old.destroy();
                    }
                }
                adList.clear();
                if (expressAd != null) {
                    adList.add(expressAd);
                }
                adList.addAll(ads);
                GameDataUtils.logDebug("gamesdk_ExpressInterac", "loadInteraction load success express : " + ads.size());

                if (ads == null || ads.isEmpty())
                {
                    return;
                }
                if (interactionListener == null)
                {
                    interactionListener = new InteractionAdListener(InteractionAd2.this);
                }
                TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback = new InteractionDislikeCallback(InteractionAd2.this);
                if (ads.size() > 0)
                {
                    ads.get(0).setExpressInteractionListener(interactionListener);
                    ads.get(0).setDislikeCallback(activity, dislikeInteractionCallback);
                }

                // Replaces expressAd right away; the render outcome arrives through
                // InteractionAdListener.
                expressAd = ads.get(0);
                expressAd.render();
                ads.clear();
            }
        });
    }

    /**
     * Returns true only when showInteractionExpressAd ran without throwing.
     */
    public final boolean showAd(Activity act) {
        GameDataUtils.logDebug("gamesdk_ExpressInterac", "bindAd");
        if (this.expressAd == null) {
            // State 2 tells InteractionAdListener to call back here with the stored activity once
            // the new ad renders; act is not kept.
            this.state = 2;
            loadAd(codeId, scene, sourceName);
            return false;
        }
        try {
            state = 1;
            expressAd.showInteractionExpressAd(act);
            // Preloads the next ad. With state 1, the listener will not show it on render.
            loadAd(codeId, scene, sourceName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
