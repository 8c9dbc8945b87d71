/*
 * Loads and shows a classic, non-template interstitial ad from the CSJ SDK using the shared base
 * slot. The loaded ad is stored, given a download listener and an interaction listener that
 * forwards click, show and dismiss to the ad listener. onAdLoaded is reported as soon as the SDK
 * delivers the ad, since this type has no render step. doShow displays the stored ad over the
 * given Activity. A load error moves on to the next source.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class CsjInteractionLoader extends CsjBaseLoader {
    /**
     * Null until onInteractionAdLoad runs; doShow does nothing while it is null.
     */
    public TTInteractionAd interactionAd;

    public CsjInteractionLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, workerParams, sceneAdId);
    }

    @Override
    public void doShow(Activity activity) {
        if (interactionAd == null || activity == null) {
            return;
        }
        interactionAd.showInteractionAd(activity);
    }

    @Override
    public void loadAfterInit() {
        TTAdNative ttAdNative = createAdNative();
        // Uses createSlot, not createModuleSlot, so the module flag has no effect on this loader.
        ttAdNative.loadInteractionAd(createSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, "CSJLoader onError,sceneAdId:" + sceneAdId + ",position:" + positionId + ",code: " + code + ", message: " + message);
                loadNext();
                // The failure stat is recorded as "code-message" after loadNext has already been
                // started.
                loadFailStat(code + "-" + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onInteractionAdLoad  sceneAdId:" + sceneAdId + ",position:" + positionId);
                interactionAd = ad;
                ad.setDownloadListener(new AppDownloadListener(CsjInteractionLoader.this));
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdDismiss");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow" + " sceneAdId:" + sceneAdId + ",position:" + positionId);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });
                // Reported right after the listeners are attached, so the ad is ready to show by
                // the time the listener hears of it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
