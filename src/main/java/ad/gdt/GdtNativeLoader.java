/*
 * Requests one GDT unified native ad using the application context and wraps the first result as a
 * GdtNativeAd in nativeAdData. A failure or an empty result hands over to loadNext. On success the
 * eCPM is recorded, loadSucceed is set and adListener is told. doShow passes the Activity to
 * renderNativeInteraction.
 */
package ad.gdt;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * GDT信息流加载器
 */
public class GdtNativeLoader extends GdtActivityAdLoader {

    public GdtNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener AdListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, AdListener, params, sceneAdId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void loadAfterInit() {
        // Uses the application context rather than the resolved Activity, and never checks
        // activity, so this loader proceeds even when activity is null.
        NativeUnifiedAD adManager = new NativeUnifiedAD(application, positionId,
                new NativeADUnifiedListener() {

                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtils.loge(AD_LOG_TAG, "GDTLoader onADError: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                        loadNext();
                        loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {

                        // An empty list calls loadNext without loadFailStat, unlike onNoAD.
                        if (list.isEmpty()) {
                            loadNext();
                        } else {
                            // loadData(1) below asks for a single ad, and only the first item is
                            // used.
                            NativeUnifiedADData data = list.get(0);
                            try {
                                // A price that fails to read or convert is printed and ignored, so
                                // the ad is still delivered.
                                setCurADSourceEcpmPrice(Double.valueOf(data.getECPMLevel()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The wrapper gets sceneAdId as its adId, plus the source type and
                            // position, which it later passes to error statistics.
                            nativeAdData = new GdtNativeAd(data, sceneAdId, getSource().getSourceType(), positionId, adListener);
                            loadSucceed = true;
                            if (adListener != null)
                                adListener.onAdLoaded();
                        }
                    }
                });
        adManager.loadData(1);
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
