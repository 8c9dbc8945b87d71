/*
 * Loads and shows splash ads through the mediation SDK. loadAfterInit requires the Activity
 * resolved by the base constructor and builds a 1080x1920 request. It attaches a listener that
 * relays show, skip, dismiss and click events, then loads with a timeout of 3000, calling the SDK
 * directly rather than through runWhenConfigReady. A load failure or timeout records a failure
 * stat and moves on via loadNext, while success reports onAdLoaded. doShow renders into the banner
 * container from the worker params.
 */
package ad.csjmediation;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class CsjSplashLoader extends CsjBaseLoader {

    /**
     * Created in loadAfterInit only when an Activity is available; otherwise it stays null, which
     * doShow and destroy both check.
     */
    public TTSplashAd splashAd;

    public CsjSplashLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String excitationAdPositionId) {
        super(context, source, positionConfig, adListener, params, excitationAdPositionId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // 只判断有没有广告容器
        if (params != null && params.getBannerContainer() != null) {
            // If a container is present but no ad was created, nothing is shown and nothing is
            // reported.
            if (splashAd != null) {
                splashAd.showAd(params.getBannerContainer());
            }
        } else {
            // A missing container is recorded as a load failure even though it is found at show
            // time.
            loadFailStat("CSJ 聚合开屏广告 展示需要设置一个广告容器");
            LogUtils.loge(AD_LOG_TAG, "params.getBannerContainer() could not be null");
        }
    }

    @Override
    public void loadAfterInit() {
        // The SDK splash ad is constructed with an Activity, so without one this source is
        // skipped. loadNext passes control to the next source, the failure is recorded, and debug
        // builds also show a toast.
        if (activity == null) {
            String msg = "广告位 " + sceneAdId + " CSJ M聚合 开屏 不支持使用非Activity类型的context！";
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);

            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                //设置期望的宽高
                .setImageAdSize(1080, 1920)
                .build();

        // 创建开屏广告实例
        splashAd = new TTSplashAd(activity, positionId);
        // 对开屏对象增加监听器
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdShow");
                // Records the real network and slot id before relaying the show, so later
                // statistics carry them.
                applyPlatformIds(splashAd.getAdNetworkPlatformId(), splashAd.getAdNetworkRitId());
                IAdListener adListener = CsjSplashLoader.this.adListener;
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdSkip() {
                // Skip and dismiss both map to onAdClosed.
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdClosed");
                IAdListener adListener = CsjSplashLoader.this.adListener;
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdDismiss() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdClosed");
                IAdListener adListener = CsjSplashLoader.this.adListener;
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdClicked");
                IAdListener adListener = CsjSplashLoader.this.adListener;
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });

        // 开屏广告加载,
        // 参数一: 广告位置参数 - AdSlot
        // 参数二: 加载回调 - TTSplashAdLoadCallback
        // 参数三: 加载超时时间
        int mTimeOut = 3000;
        // The third argument is the load timeout, set to 3000 in mTimeOut above.
        splashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // Joins the mediation and third-party codes, e.g. code 1, message "no fill",
                // third-party code 20001 and message "x" give "1-no fill, 20001 : x".
                String error = adError.code
                        + "-" + adError.message
                        + ", " + adError.thirdSdkErrorCode
                        + " : " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader1 onAdFail " + error);
                // Records the stat first, then moves on to the next source.
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdLoaded ");
                IAdListener adListener = CsjSplashLoader.this.adListener;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout is handled like a load failure, with a fixed message.
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader1 onAdFail onAdLoadTimeout");
                loadFailStat("onAdLoadTimeout");
                loadNext();
            }
        }, mTimeOut);
    }
}
