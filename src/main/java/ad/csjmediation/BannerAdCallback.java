package ad.csjmediation;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲 Banner广告 load回调
 */
public class BannerAdCallback implements TTAdBannerLoadCallBack {
    public final BannerLoader loader;

    public BannerAdCallback(BannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        LogUtils.logi(loader.AD_LOG_TAG, "CsjMediationLoader5 onAdLoaded");
        if (loader.adListener != null) {
            loader.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        NativeAdCallback.fail(loader, adError);
    }
}
