/*
 * Loads a GDT unified banner bound to the resolved Activity, then attaches it to the banner
 * container from AdWorkerParams. loadAfterInit gives up through loadNext when no Activity exists.
 * Otherwise it builds a UnifiedBannerView with a listener that relays load, click, exposure and
 * close events to adListener, then calls loadAD. doShow only adds the view, so it does nothing
 * until loadAfterInit has created bannerView.
 */
package ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * GDT横幅广告加载器
 */
public class GdtBannerLoader extends GdtActivityAdLoader {

    public UnifiedBannerView bannerView;

    /**
     * Set after the first onNoAD, so a repeated no-ad callback from the same banner does not call
     * loadNext and loadFailStat a second time.
     */
    public boolean loadFailed;

    public GdtBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener AdListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, AdListener, params, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        // Without an Activity no banner can be built. The loader moves on with loadNext, passes
        // the reason to loadFailStat, and shows a toast naming sceneAdId only in debug mode.
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "GDT Banner 不支持使用非Activity类型的context！");
            loadNext();
            loadFailStat("GDT Banner 不支持使用非Activity类型的context！");
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " " + "GDT Banner 不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        bannerView = new UnifiedBannerView(activity, positionId, new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onNoAD: " + adError.getErrorCode());

                if (!loadFailed){
                    loadNext();
                    loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
                    loadFailed = true;
                }
            }

            @Override
            public void onADReceive() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             * 横幅广告被点击时调用
             */
            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            /**
             * 横幅广告曝光时调用
             */
            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }
        });

        // The listener is already attached through the constructor, so the results of this request
        // arrive through the callbacks above.
        bannerView.loadAD();
    }

    @Override
    public void doShow(Activity activity) {
        // Does nothing when no banner was built or no container is configured. The parent check
        // keeps a second doShow call from adding the same view again, which Android's addView
        // rejects for a view that already has a parent.
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
            }
        }
    }
}
