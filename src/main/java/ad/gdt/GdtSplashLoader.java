/*
 * Fetches a GDT splash ad without displaying it, then shows it later into the banner container
 * from the worker params. loadAfterInit starts a fetch with a 5000 ms timeout. SDK callbacks
 * report load success, failure, display, clicks, countdown ticks and dismissal to the IAdListener.
 * The shared flags adLoaded and videoFinishNotified decide whether an error counts as a load or a
 * show failure, and stop the video-finish event from repeating. doShow shows the ad only when the
 * container is attached to a window and the host Activity is not finishing; otherwise it falls
 * back to the next source.
 */
package ad.gdt;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 腾讯广点通（GDT）开屏广告加载器
 */
public class GdtSplashLoader extends GdtActivityAdLoader {

    public SplashAD splashAD;

    /**
     * Set after the first countdown tick at or below 900 ms, so onVideoFinish reaches the listener
     * at most once per loader.
     */
    public boolean videoFinishNotified;
    // 广告是否加载回调成功
    public boolean adLoaded;

    public GdtSplashLoader(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        //拉取广告
        splashAD = new SplashAD(context, getPositionId(), new SplashADListener(){

            @Override
            public void onADDismissed() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADDismissed: ");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.loge(AD_LOG_TAG, "GDTLoader onADError: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                // Clearing loadSucceed here marks this source as failed even if an error arrives
                // after a successful load.
                loadSucceed = false;
                //让下一个source去加载
                loadNext();
                //已加载成功则计为展示失败，否则计为加载失败
                if (adLoaded) {
                    showFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
                } else {
                    loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADPresent: ");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADClicked: ");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // Example: ticks of 1500, 1000, 850 and 300 ms fire onVideoFinish only at 850; if
            // adListener is null nothing fires and the flag stays false.
            @Override
            public void onADTick(long l) {
                // 剩余时间不超过900毫秒时，只通知一次视频播放完毕
                if (l <= 900 && adListener != null && !videoFinishNotified) {
                    LogUtils.logi(AD_LOG_TAG, "GDTLoader onADTick: " + l);
                    adListener.onVideoFinish();
                    videoFinishNotified = true;
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADExposure: ");
            }

            @Override
            public void onADLoaded(long l) {
                try {
                    // A failure while reading or converting the eCPM level is printed and ignored,
                    // so the load still completes.
                    setCurADSourceEcpmPrice(Double.valueOf(splashAD.getECPMLevel()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set before notifying the listener, so a later onNoAD is counted as a show
                // failure.
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }, 5000);//设置请求广告的超时时长（毫秒）
        // fetchAdOnly loads without displaying; showAd in doShow is what displays the fetched ad.
        splashAD.fetchAdOnly();

    }




    @Override
    public void doShow(Activity hostActivity) {
        // Both the container attachment and the Activity state are checked, because the ad is
        // drawn into that container on this Activity.
        boolean isBannerContainerAttachedToWindow = params != null && params.getBannerContainer() != null && params.getBannerContainer().isAttachedToWindow();
        boolean isActivityLivingForVideoAd = hostActivity != null && !hostActivity.isFinishing();
        boolean canAdShow = isBannerContainerAttachedToWindow && isActivityLivingForVideoAd;
        LogUtils.logi(AD_LOG_TAG, "GDTLoader onADLoaded: " + ", " + "canAdShow " + canAdShow);
        if (canAdShow) {
            splashAD.showAd(params.getBannerContainer());
        } else {
            LogUtils.loge(null, "开屏容器不可见");
            // A failed show check counts as a failed source and passes the slot on; no
            // show-failure stat is recorded on this path.
            loadSucceed = false;
            loadNext();
        }
    }

    /**
     * Returns true because onADLoaded records the splash eCPM price.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
