/*
 * Loads and shows a single template banner ad from the CSJ SDK inside the banner container given
 * in the worker params. loadAfterInit sizes the request from the container's inner width and asks
 * for one express ad. It then attaches download and interaction listeners and renders the ad. A
 * successful render is what reports onAdLoaded. doShow later installs the dislike handler and adds
 * the rendered view to the container. A load error, an empty result or a render failure each fall
 * through to loadNext so the next ad source is tried.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class CsjBannerLoader extends CsjBaseLoader {

    /**
     * Holds the one ad from the last successful load; it stays null until then, and doShow returns
     * early while it is null.
     */
    public TTNativeExpressAd expressAd;

    public CsjBannerLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, workerParams, sceneAdId);
    }

    @Override
    public void doShow(Activity activity) {
        if (activity == null || expressAd == null) {
            LogUtils.loge(AD_LOG_TAG, "CsjLoader16 广告展示必需传入一个有效的Activity 参数");
            return;
        }
        // Choosing a dislike reason removes the banner from whatever parent holds it and reports
        // the ad as closed.
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int selectedPosition, String value, boolean enforce) {
                if (expressAd != null) {
                    ViewUtils.removeParent(expressAd.getExpressAdView());
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        //获取广告数据后渲染广告对象
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    public void loadAfterInit() {

        // Fallback width used when there is no container or the container has not been laid out
        // yet (getWidth is 0 before layout).
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup parent = params.getBannerContainer();
            // Padding is subtracted so the ad fits the container's content area. For example, 1080
            // wide with 20 padding on each side leaves 1040, which is then converted by
            // PxUtils.px2dip.
            int parentWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (parentWidth > 0) {
                width = PxUtils.px2dip(parentWidth);
            }
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320) // 设置原生模版图片支持大小
                .build();

        TTAdNative ad = createAdNative();
        ad.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Server errors are recorded as "code-message" before falling back to the next
                // source.
                loadFailStat(i + "-" + s);
                LogUtils.loge(AD_LOG_TAG, "CSJLoader 模板渲染信息流 onError : code : " + i + "; msg:" + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result moves to the next source without recording a failure stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }

                LogUtils.logi(AD_LOG_TAG, "CSJLoader 模板渲染信息流 加载成功");

                // Only the first ad is used, matching the ad count of 1 requested in the slot.
                expressAd = list.get(0);
                expressAd.setDownloadListener(new AppDownloadListener(CsjBannerLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader 模板渲染信息流 渲染成功");
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        loadFailStat(code + "-" + msg);
                        LogUtils.loge(AD_LOG_TAG, "CSJLoader 模板渲染信息流 渲染出错 :" + msg);
                        loadNext();
                    }
                });
                // Rendering is asynchronous; its outcome arrives in onRenderSuccess or
                // onRenderFail above.
                expressAd.render();
            }
        });
    }
}
