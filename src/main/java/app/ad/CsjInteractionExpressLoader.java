/*
 * Loads and shows a template interstitial ad from the CSJ SDK. The ad style read from the position
 * config at construction picks the template height, with a fixed width of 350. loadAfterInit
 * requests one ad, attaches download and interaction listeners, and renders it. onAdLoaded fires
 * only after a successful render. doShow then displays the ad over the given Activity, and
 * dismissal is reported as onAdClosed. Errors and an empty result fall through to loadNext.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class CsjInteractionExpressLoader extends CsjBaseLoader {

    public TTNativeExpressAd expressAd;
    /**
     * Copied from the config item when the loader is built; only the values 52, 53 and 54 select a
     * height.
     */
    public int adStyle;

    public CsjInteractionExpressLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams workerParams, String sceneAdId) {
        super(context, source, configItem, adListener, workerParams, sceneAdId);
        adStyle = configItem.getAdStyle();
    }

    @Override
    public void doShow(Activity activity) {
        if (expressAd == null || activity == null) {
            // Without a loaded ad or a host Activity there is nothing to show, so the call is
            // ignored.
            return;
        }

        expressAd.showInteractionExpressAd(activity);
    }

    @Override
    public void loadAfterInit() {
        // 模板高度由广告样式决定，宽度固定 350
        int height = 0;

        // For example, style 53 requests a 350x525 template. Any other style leaves the height at
        // 0, so the request is 350x0.
        switch (adStyle) {
            case 52:
                height = 350;
                break;
            case 53:
                height = 525;
                break;
            case 54:
                height = 232;
                break;
            default:
                break;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, height)
                .setImageAcceptedSize(640, 320) // 设置原生模版图片支持大小
                .build();
        TTAdNative ad = createAdNative();
        ad.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, "CSJLoader onError i : " + i + ", s: " + s);
                // The failure is stored as "code-message", e.g. "40001-no ad", before moving to
                // the next source.
                loadFailStat(i + "-" + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result goes straight to the next source with no failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }

                // Only the first ad is kept; the slot asks for one.
                expressAd = list.get(0);
                expressAd.setDownloadListener(new AppDownloadListener(CsjInteractionExpressLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View v, float left, float top) {
                        // The loaded event waits for rendering, so a listener never sees
                        // onAdLoaded for an ad that failed to render.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        LogUtils.loge(AD_LOG_TAG, "CSJLoader onError 模板draw 渲染出错 ： " + s);
                        // A render failure moves on to the next source but records no failure
                        // stat, unlike onError.
                        loadNext();
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdDismiss");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });
                expressAd.render();
            }
        });

    }
}
