/*
 * Loads one immersive draw-feed video ad through the ad SDK and later places it in the caller's
 * container. loadAfterInit requests ads with the slot from createSlot. On success it keeps the
 * first ad in ttDrawFeedAd, wraps it as nativeAdData and tells the listener it loaded. An error or
 * an empty list falls through to loadNext and a failure stat. doShow renders nativeAdData through
 * a VideoDrawStyle into the container from params, so it only has an effect after a successful
 * load.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.VideoDrawStyle;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 穿山甲沉浸式广告加载类
 */
public class CsjDrawFeedLoader extends CsjBaseLoader {

    /**
     * Assigned in the same step as nativeAdData, which is the field doShow checks before it uses
     * this one.
     */
    public TTDrawFeedAd ttDrawFeedAd;

    public CsjDrawFeedLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener ad_listener, AdWorkerParams params, String user_id) {
        super(context, source, item, ad_listener, params, user_id);
    }


    @Override
    public void doShow(Activity activity) {
        // Each guard returns silently, so calling this before a load or without a container shows
        // nothing.
        if (nativeAdData == null)
            return;
        if (params == null)
            return;
        if (params.getBannerContainer() == null)
            return;
        if (activity == null){
            return;
        }
        ttDrawFeedAd.setActivityForDownloadApp(activity);

        final ViewGroup adContainer = params.getBannerContainer();

        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, adContainer);

        // The button colours and text colour are applied only when supplied; a text colour of 0
        // counts as not set and keeps the style's default.
        if (params.getDrawVideoBtnColors() != null) {
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        videoDrawStyle.setNativeDate(nativeAdData);
        adContainer.addView(videoDrawStyle.getAdContainer());
    }

    @Override
    public void loadAfterInit() {

        TTAdNative mTTAdNative = createAdNative();

        //创建广告请求参数AdSlot
        AdSlot adSlot = createSlot();
        mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onError(int i, String s) {

                // Falls back to the next ad source, then records the failure as code-message, e.g.
                // code 20001 with message "x" gives "20001-x".
                loadNext();
                loadFailStat(i+"-"+s);
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onError");
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {

                // Only the first returned ad is used; a null or empty list is handled like a load
                // error, with a fixed reason.
                if (list != null && !list.isEmpty()) {
                    ttDrawFeedAd = list.get(0);
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    nativeAdData = new CsjNativeAd(ttDrawFeedAd, adListener, CsjDrawFeedLoader.this);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else{

                    loadNext();
                    loadFailStat("加载广告数据为null");
                }
            }
        });
    }
}
