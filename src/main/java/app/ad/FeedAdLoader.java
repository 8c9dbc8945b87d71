/*
 * Loads one feed ad through the ad SDK using the slot from createSlot. The first result is wrapped
 * in a CsjNativeAd, stored in nativeAdData, and adListener is told that the ad loaded. Errors and
 * empty results go to loadNext. Display is left to renderNativeView, which runs when doShow is
 * called.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 穿山甲信息流
 */
public class FeedAdLoader extends CsjBaseLoader {

    public FeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String csjCodeId) {
        super(context, adSource, positionConfigItem, adListener, params, csjCodeId);
    }

    @Override
    public void loadAfterInit() {
        createAdNative().loadFeedAd(createSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onError sceneAdId:" + sceneAdId + ",position:" + positionId + ",code: " + i + ", message: " + s);
                // loadNext is called before the failure is recorded as "code-message".
                loadNext();
                loadFailStat(i + "-" + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onFeedAdLoad sceneAdId:" + sceneAdId + ",position:" + positionId);
                // A null or empty list is treated as no fill and records no failure stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }

                // Only the first ad in the list is kept; the rest are ignored.
                TTFeedAd data = list.get(0);

                nativeAdData = new CsjNativeAd(data, adListener, FeedAdLoader.this);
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
