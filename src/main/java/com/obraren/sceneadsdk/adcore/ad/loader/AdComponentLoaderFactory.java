package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.Map;

import ad.csjmediation.BannerLoader;
import ad.csjmediation.CsjMediationSource;
import ad.csjmediation.CsjRewardLoader;
import ad.csjmediation.FeedLoader;
import ad.csjmediation.FullVideoLoader;
import ad.csjmediation.ImageLoader;
import ad.csjmediation.NativeLoader;
import ad.gdt.GdtBannerLoader;
import ad.gdt.GdtInterstitialLoader;
import ad.gdt.GdtInterstitialLoader2;
import ad.gdt.GdtNativeLoader;
import ad.gdt.GdtSource;
import ad.gdt.GdtSplashLoader;
import app.ad.CsjAdSource;
import app.ad.CsjBannerLoader;
import app.ad.CsjDrawFeedLoader;
import app.ad.CsjInteractionExpressLoader;
import app.ad.CsjInteractionLoader;
import app.ad.CsjNativeInteractionLoader;
import app.ad.CsjNativeLoader;
import app.ad.CsjSplashLoader;
import app.ad.ExpressBannerAdLoader;
import app.ad.ExpressDrawAdLoader;
import app.ad.FeedAdLoader;
import app.ad.FullScreenVideoAdLoader;
import app.ad.NativeAdLoader;
import app.ad.RewardVideoAdLoader;
import app.ad.SmallExpressBannerAdLoader;

/**
 * The ad networks built into the app: the source of each network type, and its loader of each ad
 * type ("CSJ:5" is Pangle's rewarded video). A network adds its lines to the two maps.
 */
public class AdComponentLoaderFactory {
    public static final Map<String, Class<? extends AdSource>> SOURCES = new HashMap<>();
    public static final Map<String, Class<? extends AdLoader>> LOADERS = new HashMap<>();

    static {
        SOURCES.put("CSJ", CsjAdSource.class);
        LOADERS.put("CSJ:1", NativeAdLoader.class);
        LOADERS.put("CSJ:2", CsjInteractionLoader.class);
        LOADERS.put("CSJ:3", FeedAdLoader.class);
        LOADERS.put("CSJ:4", CsjSplashLoader.class);
        LOADERS.put("CSJ:5", RewardVideoAdLoader.class);
        LOADERS.put("CSJ:6", FullScreenVideoAdLoader.class);
        LOADERS.put("CSJ:7", ExpressBannerAdLoader.class);
        LOADERS.put("CSJ:8", CsjInteractionExpressLoader.class);
        LOADERS.put("CSJ:9", CsjDrawFeedLoader.class);
        LOADERS.put("CSJ:10", ExpressDrawAdLoader.class);
        LOADERS.put("CSJ:11", CsjBannerLoader.class);
        LOADERS.put("CSJ:12", SmallExpressBannerAdLoader.class);
        LOADERS.put("CSJ:13", CsjNativeInteractionLoader.class);
        LOADERS.put("CSJ:14", CsjNativeLoader.class);

        SOURCES.put("GDT", GdtSource.class);
        LOADERS.put("GDT:1", GdtInterstitialLoader2.class);
        LOADERS.put("GDT:4", GdtNativeLoader.class);
        LOADERS.put("GDT:5", GdtInterstitialLoader.class);
        LOADERS.put("GDT:7", GdtSplashLoader.class);
        LOADERS.put("GDT:20", GdtBannerLoader.class);

        SOURCES.put("CSJMediation", CsjMediationSource.class);
        LOADERS.put("CSJMediation:1", ad.csjmediation.CsjSplashLoader.class);
        LOADERS.put("CSJMediation:2", CsjRewardLoader.class);
        LOADERS.put("CSJMediation:3", FullVideoLoader.class);
        LOADERS.put("CSJMediation:4", ImageLoader.class);
        LOADERS.put("CSJMediation:5", BannerLoader.class);
        LOADERS.put("CSJMediation:6", FeedLoader.class);
        LOADERS.put("CSJMediation:7", NativeLoader.class);
    }

    /** The source of a network type, or null when the app has no such network. */
    public static AdSource tryCreateAdSource(String sourceType) {
        try {
            Class<? extends AdSource> type = SOURCES.get(sourceType);
            return type != null ? type.newInstance() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The loader of the source's network for the item's ad type, or null when there is none. */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        if (source == null || item == null) {
            return null;
        }
        Class<? extends AdLoader> type = LOADERS.get(source.getSourceType() + ":" + item.getAdType());
        if (type == null) {
            return null;
        }
        try {
            return type.getConstructor(Context.class, AdSource.class, PositionConfigBean.PositionConfigItem.class,
                    IAdListener.class, AdWorkerParams.class, String.class)
                    .newInstance(context, source, item, listener, params, sceneAdId);
        } catch (Exception e) {
            return null;
        }
    }
}
