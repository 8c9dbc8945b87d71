package com.obraren.sceneadsdk.adcore.ad.cache;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorker;

import java.util.List;

import ad.stats.AdProductInfo;

/** Loads a position's ads ahead of their show, into the cache pool its workers take from. */
public class AdCacheManager {
    private static final AdCacheManager DEFAULT = new AdCacheManager();

    public static AdCacheManager getDefault() {
        return DEFAULT;
    }

    public void cacheAd(Activity activity, AdProductInfo productInfo) {
        new AdWorker(activity, productInfo).loadPushCache();
    }

    public void cacheAds(Activity activity, List<AdProductInfo> ads) {
        for (AdProductInfo productInfo : ads) {
            cacheAd(activity, productInfo);
        }
    }

    /** Belongs to the manager that its CacheAdsTask caches through. */
    public class CacheListener {
        public final AdCacheManager outer = AdCacheManager.this;
    }
}
