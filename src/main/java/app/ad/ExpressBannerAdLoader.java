/*
 * Loads one template-rendered banner ad through the ad SDK and places its view in the caller's
 * banner container. loadAfterInit works out a request width from the container's inner width, asks
 * for a single ad, routes click, show and render callbacks to adListener, and then starts
 * rendering. adListener.onAdLoaded is called only after rendering succeeds, not when the ad data
 * arrives. Load errors, an empty result and render failures all go to loadNext. doShow adds the
 * view of the ad stored in expressAd, so it has no effect until a load has succeeded.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 穿山甲「模板渲染banner屏下」
 */
public class ExpressBannerAdLoader extends CsjBaseLoader {

    public ExpressBannerAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String csjCodeId) {
        super(context, adSource, positionConfigItem, adListener, params, csjCodeId);
    }

    /**
     * Set by the load callback and read by doShow; it stays null while no ad has loaded.
     */
    public TTNativeExpressAd expressAd;

    /**
     * 模板banner的广告高度
     */
    public int bannerHeight = 0;

    @Override
    public void loadAfterInit() {
        // Width in dp for the request, kept at 320 unless the container yields a positive inner
        // width. Example: a container that has not been laid out yet reports width 0, so 0 minus
        // its paddings is negative and 320 is kept. Missing params or a missing container also
        // keep 320.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            // The paddings are subtracted so the ad fits the content area, and the pixel result is
            // converted with PxUtils.px2dip because the slot size is given in dp.
            width = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (width > 0) {
                width = PxUtils.px2dip(width);
            } else {
                width = 320;
            }
        }

        // The height comes from bannerHeight, which is 0 here and 45 in the small subclass.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, bannerHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        createAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                loadFailStat(i + "-" + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is treated as no fill: loadNext is called without recording
                // a failure stat.
                if (list == null || list.size() == 0){
                    loadNext();
                    return;
                }
                // Only the first ad is used; any others are dropped.
                expressAd = list.get(0);
                expressAd.setSlideIntervalTime(2000);
                expressAd.setDownloadListener(new AppDownloadListener(ExpressBannerAdLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.logi(AD_LOG_TAG, "穿山甲模板信息流--onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Each show resets the inherited flags mIsClick and mIsNotifyShowEvent to
                        // false before adListener is told.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils.logi(AD_LOG_TAG, "穿山甲模板信息流--onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure is handled like a load failure, so
                        // adListener.onAdLoaded is never sent for this ad.
                        loadNext();
                        LogUtils.loge(AD_LOG_TAG, "穿山甲模板信息流--onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        LogUtils.logi(AD_LOG_TAG, "穿山甲模板信息流--onRenderSuccess");
                    }
                });
                // Rendering must be started here, because the caller is only told the ad has
                // loaded once onRenderSuccess fires.
                expressAd.render();
            }
        });
    }


    @Override
    public void doShow(Activity activity) {
        // The parent check stops the same view from being added twice, which ViewGroup.addView
        // rejects with an exception. Without params or a container, the ad stays unattached.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

}
