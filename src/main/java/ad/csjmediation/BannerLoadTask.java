/*
 * Runnable that builds a deep-link banner ad slot with a fixed 300x150 image size and starts the
 * held loader's banner ad load. It reports the result to a BannerAdCallback bound to the same
 * loader.
 */
package ad.csjmediation;

import com.bytedance.msdk.api.AdSlot;

/**
 * 穿山甲 Banner广告 加载任务
 */
public final class BannerLoadTask implements Runnable {

    public final BannerLoader loader;

    public BannerLoadTask(BannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        BannerLoader loader = this.loader;
        AdSlot imageAdSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setBannerSize(6)
                .setImageAdSize(300, 150)
                .build();
        loader.bannerAd.loadAd(imageAdSlot, new BannerAdCallback(loader));
    }
}
