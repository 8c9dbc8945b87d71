/*
 * Runnable that requests exactly one native feed ad for the held loader. It combines the base
 * video options and the loader's style type with a 640x320 image size, and reports the outcome to
 * a FeedAdCallback bound to that loader.
 */
package ad.csjmediation;

import com.bytedance.msdk.api.AdSlot;

/**
 * 穿山甲 广告加载任务
 */
public final class FeedLoadTask implements Runnable {

    public final FeedLoader loader;

    public FeedLoadTask(FeedLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        FeedLoader loader = this.loader;
        AdSlot nativeAdSlot = new AdSlot.Builder()
                .setTTVideoOption(loader.buildVideoOption())
                .setAdStyleType(loader.adStyleType)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .setAdCount(1)
                .build();
        loader.feedAd.loadAd(nativeAdSlot, new FeedAdCallback(loader));
    }
}
