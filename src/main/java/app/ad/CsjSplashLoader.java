/*
 * Loads a splash ad through the ad SDK, passing 5000 as the timeout argument, and adds the ad's
 * splash view to the caller's container when shown. Errors and timeouts both move on through
 * loadNext and record a failure stat. Once loaded, the ad is kept in ttSplashAd and the listener
 * is told. Its interaction callbacks are then mapped onto the listener: click to clicked, show to
 * showed, skip to closed and time over to video finish.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲开屏广告加载类
 */
public class CsjSplashLoader extends CsjBaseLoader {

    /**
     * Null until onSplashAdLoad runs; doShow does nothing while it is null.
     */
    public TTSplashAd ttSplashAd;

    public CsjSplashLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener ad_listener, AdWorkerParams params, String user_id) {
        super(context, source, item, ad_listener, params, user_id);
    }


    @Override
    public void doShow(Activity activity) {
        // The parent check keeps the same splash view from being added a second time, since a view
        // that already has a parent cannot be added to another one. Without a container the view
        // is simply not shown.
        if (ttSplashAd != null && ttSplashAd.getSplashView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null){
                params.getBannerContainer().addView(ttSplashAd.getSplashView());
            }
        }
    }

    @Override
    public void loadAfterInit() {

        TTAdNative mTTAdNative = createAdNative();
        //创建广告请求参数AdSlot
        AdSlot adSlot = createSlot();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {

                loadNext();
                loadFailStat(i+"-"+s);
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onError");
            }

            @Override
            public void onTimeout() {

                // A timeout is handled like an error but recorded with the fixed reason Timeout.
                loadNext();
                loadFailStat("Timeout");
                LogUtils.logi(AD_LOG_TAG, "CSJLoader Timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onSplashAdLoad");
                ttSplashAd = ad;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Download events are forwarded through an AppDownloadListener bound to this
                // loader.
                ttSplashAd.setDownloadListener(new AppDownloadListener(CsjSplashLoader.this));
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    // Skipping the splash reaches the listener as onAdClosed.
                    @Override
                    public void onAdSkip() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });
            }
        }, 5000);
    }
}
