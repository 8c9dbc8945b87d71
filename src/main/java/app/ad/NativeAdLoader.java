/*
 * Loads one native ad with a fixed accepted image size of 600 by 257. The first result is wrapped
 * in a CsjNativeAd, held in nativeAdData, and reported to adListener. Errors and empty results go
 * to loadNext and record a failure stat. doShow delegates display to renderNativeView.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 穿山甲原生广告
 */
public class NativeAdLoader extends CsjBaseLoader {

    public NativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String csjCodeId) {
        super(context, adSource, positionConfigItem, adListener, params, csjCodeId);
    }

    @Override
    public void loadAfterInit() {
        // The slot is built locally with deep links enabled and a single ad requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        createAdNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // loadNext runs before the failure is recorded as "code-message".
                loadNext();
                loadFailStat(i + "-" + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // An empty or null result is recorded as a failure with a fixed message, in
                // addition to moving on through loadNext.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat("加载广告数据为null");
                    return;
                }
                // Only the first ad is wrapped; any others are ignored.
                TTNativeAd ttNativeAd = list.get(0);
                nativeAdData = new CsjNativeAd(ttNativeAd, adListener, NativeAdLoader.this);
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onNativeAdLoad");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView();
    }
}
