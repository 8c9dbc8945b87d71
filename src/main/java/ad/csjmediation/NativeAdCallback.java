package ad.csjmediation;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 穿山甲 原生广告 load回调：取第一条广告
 */
public class NativeAdCallback implements TTNativeAdLoadCallback {
    public final NativeLoader loader;

    public NativeAdCallback(NativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(List<TTNativeAd> ads) {
        if (ads == null || ads.isEmpty()) {
            loader.loadFailStat("CSJ 聚合 原生广告 返回为空");
            loader.loadNext();
            return;
        }
        LogUtils.logi(loader.AD_LOG_TAG, "CsjMediationLoader onAdLoaded");
        loader.setAd(ads.get(0));
        if (loader.adListener != null) {
            loader.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdLoadedFial(AdError adError) {
        fail(loader, adError);
    }

    /** 记录失败，交给下一个广告源 */
    public static void fail(CsjBaseLoader loader, AdError adError) {
        String error = adError.code
                + "-" + adError.message
                + ", " + adError.thirdSdkErrorCode
                + ": " + adError.thirdSdkErrorMessage;
        LogUtils.loge(loader.AD_LOG_TAG, "CsjMediationLoader loadFailStat " + error);
        loader.loadFailStat(error);
        loader.loadNext();
    }
}
