/*
 * Loads a single native ad through the ad SDK, using its own slot settings, and shows it with the
 * inherited renderNativeInteraction. On success it wraps the first ad as nativeAdData before the
 * listener hears onAdLoaded. On an error or an empty result it moves to the next source through
 * loadNext and records the failure.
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
 * 穿山甲Native广告加载类
 */
public class CsjNativeLoader extends CsjBaseLoader {

    public CsjNativeLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener ad_listener, AdWorkerParams params, String user_id) {
        super(context, source, item, ad_listener, params, user_id);
    }

    @Override
    public void doShow(final Activity activity) {
        renderNativeInteraction(activity);
    }

    @Override
    public void loadAfterInit() {
        TTAdNative mTTAdNative = createAdNative();
        // Unlike the other loaders, this builds its own slot: it asks for one ad, with deep links
        // allowed and an accepted image size of 600 by 257, and uses positionId as the code ID.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId) //广告ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2) // 标记是 Feed 类型广告还是非 Feed 类型广告
                .setAdCount(1) //请求广告数量
                .build();
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int i, String s) {

                loadNext();
                loadFailStat(i+"-"+s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list takes the same path as onError, except that the stat
                // records a fixed message instead of the code and message.
                if (list != null && !list.isEmpty()) {
                    TTNativeAd ttNativeAd = list.get(0);
                    nativeAdData = new CsjNativeAd(ttNativeAd,adListener,CsjNativeLoader.this);
                    LogUtils.logi(AD_LOG_TAG, "CSJLoader onNativeAdLoad");
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{

                    loadNext();
                    loadFailStat("加载广告数据为null");
                }
            }
        });
    }

}
