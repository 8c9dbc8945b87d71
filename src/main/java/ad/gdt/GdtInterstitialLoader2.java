/*
 * Loads and shows one interstitial ad through the GDT UnifiedInterstitialAD SDK object, feeding
 * its results into the shared IAdListener and source-chain helpers inherited from
 * GdtActivityAdLoader. loadAfterInit needs the Activity held by the base class. Without one, it
 * reports a load failure and moves to the next source. With one, it builds the SDK object with a
 * listener that turns SDK callbacks into load success, fallback, show, click and close events.
 * doShow and destroy act only on an SDK object created by a completed loadAfterInit.
 */
package ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 腾讯广点通（GDT）插屏广告加载器
 */
public class GdtInterstitialLoader2 extends GdtActivityAdLoader {

    /**
     * Stays null until loadAfterInit runs with an Activity, which is why doShow and destroy check
     * it.
     */
    public UnifiedInterstitialAD interstitialAD;

    public GdtInterstitialLoader2(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void doShow(Activity hostActivity) {
        // If loading never started, for example because no Activity was available, show does
        // nothing.
        if (interstitialAD != null) {
            interstitialAD.show(hostActivity);
        }
    }

    @Override
    public void loadAfterInit() {
        // The SDK object is built from an Activity, so a plain Context ends this source's attempt
        // at once.
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "GDT 插屏 不支持使用非Activity类型的context！");
            loadNext();
            loadFailStat("GDT 插屏 不支持使用非Activity类型的context！");
            // The toast appears only in debug builds, so a missing Activity is visible during
            // testing without disturbing users.
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " " + "GDT 插屏 不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The listener is the only path by which load results arrive; loadAD below just starts the
        // request.
        interstitialAD = new UnifiedInterstitialAD(activity, positionId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADReceiv");
                try {
                    // Any exception while reading or converting the eCPM level is caught and
                    // printed, so the ad still counts as loaded, only without a price.
                    setCurADSourceEcpmPrice(Double.valueOf(interstitialAD.getECPMLevel()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onNoAD: " + adError.getErrorMsg());
                // A no-fill or error hands the slot to the next ad source and records the error
                // code and message joined by a dash, for example "5004-no ad".
                loadNext();
                loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADExposure");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, "GDTLoader onADClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // Must follow construction, because the listener above has to exist before any callback
        // can fire.
        interstitialAD.loadAD();
    }

    /**
     * Returns true because onADReceive records this source's eCPM price.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; then the SDK object is released if one was created.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }
}
