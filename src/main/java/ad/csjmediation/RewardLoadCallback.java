/*
 * Receives rewarded video load results for a CsjRewardLoader. The loader's listener hears
 * onAdLoaded only when the video is cached, while the earlier load callback is just logged. On
 * failure, a stat with the joined error codes is recorded and the loader moves on to the next
 * source.
 */
package ad.csjmediation;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲 激励广告 load回调
 */
public class RewardLoadCallback implements TTRewardedAdLoadCallback {
    public final CsjRewardLoader loader;

    public RewardLoadCallback(CsjRewardLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRewardVideoAdLoad() {
        LogUtils.logi(loader.AD_LOG_TAG, "CsjMediationLoader2 onAdLoaded");
    }

    @Override
    public void onRewardVideoCached() {
        LogUtils.logi(loader.AD_LOG_TAG, "CsjMediationLoader2 onRewardVideoCached");
        IAdListener adListener = this.loader.adListener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        // Builds the error text, e.g. code 1, message "no fill", third-party code 2 and message
        // "x" give "1-no fill, 2: x".
        String error = adError.code
                + "-" + adError.message
                + ", " + adError.thirdSdkErrorCode
                + ": " + adError.thirdSdkErrorMessage;
        LogUtils.loge(loader.AD_LOG_TAG, "CsjMediationLoader2 loadFailStat " + error);
        loader.loadFailStat(error);
        loader.loadNext();
    }
}
