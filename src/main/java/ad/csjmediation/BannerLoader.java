package ad.csjmediation;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 穿山甲聚合 Banner：加载后放进 params 的广告容器
 */
public class BannerLoader extends CsjBaseLoader {
    public TTBannerView bannerAd;

    public BannerLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfig, adListener, params, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        if (activity == null) {
            loadFailStat("CSJ 聚合 Banner 不支持使用非Activity类型的context！");
            loadNext();
            return;
        }
        bannerAd = new TTBannerView(activity, positionId);
        bannerAd.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdShow() {
                applyPlatformIds(bannerAd.getAdNetworkPlatformId(), bannerAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        runWhenConfigReady(new BannerLoadTask(this));
    }

    @Override
    public void doShow(Activity activity) {
        if (bannerAd != null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(bannerAd.getBannerView());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }
}
