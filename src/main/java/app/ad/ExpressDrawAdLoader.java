/*
 * Loads one template-rendered draw feed ad and adds its view to the container from params. The
 * slot asks for a single ad sized to the full screen width and height, converted to dp. The loaded
 * ad gets download and interaction listeners and is then rendered, and adListener.onAdLoaded fires
 * only on render success. Load errors, an empty result and render failures go to loadNext. doShow
 * attaches the stored view, so it has effect only after a successful load.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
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
 * 穿山甲模板draw信息流
 */
public class ExpressDrawAdLoader extends CsjBaseLoader {

    public ExpressDrawAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String csjCodeId) {
        super(context, adSource, positionConfigItem, adListener, params, csjCodeId);
    }

    /**
     * Filled by the load callback and read by doShow; it is null until an ad arrives.
     */
    public TTNativeExpressAd expressAd;

    @Override
    public void loadAfterInit() {
        // Both accepted sizes cover the full screen: the express view in dp through
        // PxUtils.px2dip, and the image size fixed at 1080 by 1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(ScreenUtils.getScreenWidth()), PxUtils.px2dip(ScreenUtils.getScreenHeight()))
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();

        createAdNative().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, "CSJLoader onError i 模板draw: " + i + ", s: " + s);
                // The failure stat joins the code and message with a dash. For example, code 40001
                // with message "no ad" becomes "40001-no ad".
                loadFailStat(i + "-" + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list calls loadNext without recording a failure stat.
                if (list == null || list.size() == 0){
                    loadNext();
                    return;
                }
                expressAd = list.get(0);
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadListener(ExpressDrawAdLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        LogUtils.loge(AD_LOG_TAG, "CSJLoader onError 模板draw 渲染出错 ： " + s);
                        // A render failure is treated as no fill, so onAdLoaded is never sent for
                        // this ad.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                expressAd.render();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // The view goes into the banner container from params. The parent check prevents a second
        // addView of the same view, which Android rejects with an exception.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }
}
