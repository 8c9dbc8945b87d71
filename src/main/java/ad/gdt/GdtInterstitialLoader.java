/*
 * Loads a GDT unified interstitial in full-screen mode and shows it on demand. loadAfterInit needs
 * the resolved Activity; it creates UnifiedInterstitialAD with a listener and calls
 * loadFullScreenAD. When the ad arrives, the listener records the eCPM, sets loadSucceed, notifies
 * adListener and attaches a media listener for video events. doShow then calls showFullScreenAD on
 * the Activity passed in, and destroy releases the SDK object after the base cleanup.
 */
package ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * GDT插屏广告加载器
 */
public class GdtInterstitialLoader extends GdtActivityAdLoader {

    public UnifiedInterstitialAD interstitialAD;

    public GdtInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener AdListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, AdListener, params, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        // With no Activity the loader gives up at once: it calls loadNext, passes the reason to
        // loadFailStat and, in debug mode, shows a toast naming sceneAdId.
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "GDT 全屏视频 不支持使用非Activity类型的context！");
            loadNext();
            loadFailStat("GDT 全屏视频 不支持使用非Activity类型的context！");
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " " + "GDT 全屏视频 不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The callbacks read the interstitialAD field. This statement assigns it before
        // loadFullScreenAD starts the request, so the field is set by the time load callbacks
        // fire.
        interstitialAD = new UnifiedInterstitialAD(activity, positionId,
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        LogUtils.logi(null, "GDTLoader12 onADReceive");
                        // Any exception from reading or converting the eCPM level is printed and
                        // swallowed, so a missing or malformed price does not stop the success
                        // handling below.
                        try {
                            setCurADSourceEcpmPrice(Double.valueOf(interstitialAD.getECPMLevel()));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        // loadSucceed is set before onAdLoaded, so code reacting to that callback
                        // already sees the loader as loaded.
                        loadSucceed=true;
                        if (adListener != null)
                            adListener.onAdLoaded();
                        // The media listener is attached only after a successful receive. Most of
                        // its callbacks just log; only onVideoComplete reaches adListener, as
                        // onVideoFinish.
                        interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                            @Override
                            public void onVideoInit() {
                                LogUtils.logi(null, "GDTLoader12 onVideoInit");
                            }

                            @Override
                            public void onVideoLoading() {
                                LogUtils.logi(null, "GDTLoader12 onVideoLoading");
                            }

                            @Override
                            public void onVideoReady(long l) {
                                LogUtils.logi(null, "GDTLoader12 onVideoReady,videoDuration:"+l);

                            }

                            @Override
                            public void onVideoStart() {
                                LogUtils.logi(null, "GDTLoader12 onVideoStart");

                            }

                            @Override
                            public void onVideoPause() {
                                LogUtils.logi(null, "GDTLoader12 onVideoPause");

                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtils.logi(null, "GDTLoader12 onVideoComplete");
                                if (adListener != null)
                                    adListener.onVideoFinish();
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                // adError may be null here; the message and code are appended only
                                // when it is present.
                                LogUtils.logi(null, "GDTLoader12 onVideoError"+(adError!=null?"message："+adError.getErrorMsg()+",code"+adError.getErrorCode():""));
                            }

                            @Override
                            public void onVideoPageOpen() {
                                LogUtils.logi(null, "GDTLoader12 onVideoPageOpen");

                            }

                            @Override
                            public void onVideoPageClose() {
                                LogUtils.logi(null, "GDTLoader12 onVideoPageClose");

                            }
                        });

                    }

                    @Override
                    public void onVideoCached() {
                        LogUtils.logi(null, "GDTLoader12 onVideoCached");

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtils.logi(null, "GDTLoader12 onNoAD: " + adError.getErrorMsg());
                        // A no-ad result calls loadNext and passes a "code-message" string to
                        // loadFailStat; for example, code 4 with message "none" gives "4-none".
                        loadNext();
                        loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
                    }

                    /**
                     * 插屏广告打开时调用
                     */
                    @Override
                    public void onADOpened() {
                        LogUtils.logi(null, "GDTLoader12 onADOpened");

                    }

                    /**
                     * 插屏广告曝光时调用
                     */
                    @Override
                    public void onADExposure() {
                        LogUtils.logi(null, "GDTLoader12 onADExposure");
                        if (adListener != null)
                            adListener.onAdShowed();
                    }

                    /**
                     * 插屏广告点击时调用
                     */
                    @Override
                    public void onADClicked() {
                        LogUtils.logi(null, "GDTLoader12 onADClicked");
                        if (adListener != null)
                            adListener.onAdClicked();
                    }

                    /**
                     * 点击插屏广告离开应用时调用
                     */
                    @Override
                    public void onADLeftApplication() {
                    }

                    /**
                     * 插屏广告关闭时调用
                     */
                    @Override
                    public void onADClosed() {
                        LogUtils.logi(null, "GDTLoader12 onADClosed");
                        if (adListener != null) {
                            // Closing reports onRewardFinish before onAdClosed, so a listener
                            // waiting for the reward signal gets it before the close.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                });

        interstitialAD.loadFullScreenAD();
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the SDK object is then destroyed only if loading created it.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // The field is null until loadAfterInit has run with an Activity, so showing before that
        // does nothing.
        if (null != interstitialAD) {
            interstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
