/*
 * Loads template banner ads from the ad SDK and places them in a caller-supplied container. loadAd
 * requests one ad. On success it prunes older ads, binds listeners to the new one and starts its
 * render. BannerInteractionListener then stores the rendered view in adView and calls showAd if a
 * show is waiting. showAd swaps adView into container and immediately loads the next banner, so
 * another view is ready for the following call. The state field links the two sides.
 */
package app.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import app.game.GameDataUtils;
import app.helper.DensityUtil;
import app.report.AdEventReporter;

public class ExpressBannerAd {
    /**
     * 3 at start or after showAd found no container, 2 while a show waits for a render, 1 after a
     * view was added to container.
     */
    public int state = 3; //默认初始化
    /**
     * Ads loaded so far. The load callback prunes entries whose views are neither current nor
     * attached to container.
     */
    public List<TTNativeExpressAd> adList = new ArrayList<>();
    public TTAdNative adNative;

    public AdSlot adSlot;

    public Activity activity;
    /**
     * Latest rendered banner view, written by BannerInteractionListener.onRenderSuccess.
     */
    public View adView;
    /**
     * Must be set by the caller before showAd. With it null, showAd only resets state to 3.
     */
    public ViewGroup container;

    public String codeId;
    public String sourceId;
    public String sourceName;

    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * Builds a new reporter per event. sourceId fills the first and sixth fields and codeId the
     * second, with fixed banner labels.
     */
    public static void reportEvent(ExpressBannerAd ad, byte event) {
        AdEventReporter report = new AdEventReporter();
        report.report(ad.sourceId, ad.codeId, "", event, "模板banner", ad.sourceId, "模板banner", "今日头条");
    }

    public ExpressBannerAd(Activity activity) {
        DensityUtil.dpToPx(activity, 142.0F);
        DensityUtil.dpToPx(activity, 121.0F);
        this.activity = activity;
    }

    /**
     * Does nothing for a null or empty id. Otherwise it reuses or rebuilds the slot, saves the ids
     * for showAd's reloads, and requests one banner.
     */
    public void loadAd(String adID, String moduleId, String panelName) {
        if (TextUtils.isEmpty(adID))
        {
            Log.d("gamesdk_ExpressBanner", "loadBannerAd codeId is empty");
            return;
        }

        Log.d("gamesdk_ExpressBanner", "loadBannerAd ADId:" + adID);
        GameDataUtils.requireGameInit();
        // On the first call adSlot is null, so the || short-circuits before codeId, still null, is
        // dereferenced. Later calls rebuild only when the id changes.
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
        // Saved so showAd can request the next banner with the same ids.
        codeId = adID;
        sourceId = moduleId;
        sourceName = panelName;
        if (adNative == null) {
            try {
                // Created lazily and reused. A failure is printed and leaves adNative null, which
                // the next check turns into a silent return.
                adNative = TTAdSdk.getAdManager().createAdNative(this.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adNative == null) return; //return to avoid NullPointerException

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("gamesdk_ExpressBanner", "loadExpressBannerAd  onError - code: " + code + " message: " + message);
                reportEvent(ExpressBannerAd.this, (byte) 21);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                if (ads.isEmpty()) {
                    return;
                }
                // Walks backwards so remove(i) does not shift entries still to visit. An old ad is
                // destroyed and dropped only when its view is not adView and is null or not a
                // child of container.
                for (int i = adList.size() - 1; i >= 0; i--) {
                    TTNativeExpressAd old = adList.get(i);
                    View oldView = old.getExpressAdView();
                    if (oldView != adView && (oldView == null || oldView.getParent() != container)) {
                        old.destroy();
                        adList.remove(i);
                    }
                }
                adList.addAll(ads);
                GameDataUtils.logDebug("gamesdk_ExpressBanner", "load success express : " + ads.size());

                // Only the first ad of the batch gets listeners, matching the single ad requested
                // by setAdCount(1).
                bindAdListener(ads);

                // The render outcome arrives through BannerInteractionListener's onRenderSuccess
                // or onRenderFail.
                ads.get(0).render();
                // Removes it only from the SDK's list. adList keeps its own reference from addAll.
                ads.remove(0);
            }
        });
    }

    /**
     * Attaches the shared interaction listener, created on first use, and a new dislike callback
     * to the first ad only. Null or empty lists are ignored.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads)
    {
        if (ads == null || ads.isEmpty())
        {
            return;
        }
        if (interactionListener == null)
        {
            interactionListener = new BannerInteractionListener(this);
        }
        TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback = new BannerDislikeCallback(this);
        if (ads.size() > 0)
        {
            ads.get(0).setExpressInteractionListener(interactionListener);
            ads.get(0).setDislikeCallback(activity, dislikeInteractionCallback);
        }
    }

    /**
     * Returns true only when a rendered view was actually placed in container.
     */
    public final boolean showAd() {
        if (container == null) {
            state = 3;
            return false;
        }

        if (adView == null) {
            // Marks the show as pending and loads. onRenderSuccess sees state 2 and calls back
            // here with adView set.
            this.state = 2;
            loadAd(codeId, sourceId, sourceName);
            return false;
        }
        try {
            state = 1;
            // Clears any earlier banner so the container holds just this one.
            container.removeAllViews();
            container.addView(adView);
            container.setVisibility(View.VISIBLE);
            // Preloads the next banner. Because state is 1, its render only replaces adView and
            // waits for the next showAd.
            loadAd(codeId, sourceId, sourceName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
