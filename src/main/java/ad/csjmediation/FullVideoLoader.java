package ad.csjmediation;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲聚合 全屏视频
 */
public class FullVideoLoader extends CsjBaseLoader {
    public TTFullVideoAd fullAd;

    public FullVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfig, adListener, params, sceneAdId);
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void loadAfterInit() {
        if (activity == null) {
            loadFailStat("CSJ 聚合 全屏视频 不支持使用非Activity类型的context！");
            loadNext();
            return;
        }
        fullAd = new TTFullVideoAd(activity, positionId);
        runWhenConfigReady(new FullVideoLoadTask(this));
    }

    @Override
    public void doShow(Activity activity) {
        fullAd.showFullAd(activity, new TTFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                applyPlatformIds(fullAd.getAdNetworkPlatformId(), fullAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoError() {
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader3 onVideoError");
            }

            @Override
            public void onSkippedVideo() {
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (fullAd != null) {
            fullAd.destroy();
        }
    }
}
