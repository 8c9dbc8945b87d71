/*
 * Receives full-screen video load results for a FullVideoLoader. A successful load is relayed to
 * the loader's listener at once, without waiting for caching, which is only logged. On failure, a
 * stat with the joined error codes is recorded and the loader moves on to the next source.
 */
package ad.csjmediation;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲 全屏视频广告 load回调
 */
public class FullVideoLoadCallback implements TTFullVideoAdLoadCallback {
    public final FullVideoLoader loader;

    public FullVideoLoadCallback(FullVideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFullVideoAdLoad() {
        LogUtils.logi(loader.AD_LOG_TAG, "CsjMediationLoader3 onAdLoaded");
        IAdListener adListener = this.loader.adListener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onFullVideoCached() {
        LogUtils.logi(loader.AD_LOG_TAG, "CsjMediationLoader3 onFullVideoCached");
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        // Builds the error text, e.g. code 1, message "no fill", third-party code 2 and message
        // "x" give "1-no fill, 2: x".
        String error = adError.code
                + "-" + adError.message
                + ", " + adError.thirdSdkErrorCode
                + ": " + adError.thirdSdkErrorMessage;
        LogUtils.loge(loader.AD_LOG_TAG, "CsjMediationLoader3 loadFailStat " + error);
        loader.loadFailStat(error);
        loader.loadNext();
    }
}
