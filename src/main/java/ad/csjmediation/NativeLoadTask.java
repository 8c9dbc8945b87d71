/*
 * Runnable that requests exactly one native ad for the held loader. It combines the base video
 * options and the loader's style type with a 640x320 image size, and reports the result to a
 * NativeAdCallback bound to that loader.
 */
package ad.csjmediation;

import com.bytedance.msdk.api.AdSlot;

/**
 * 穿山甲 原生广告 加载任务
 */
public final class NativeLoadTask implements Runnable {

    public final NativeLoader loader;

    public NativeLoadTask(NativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        NativeLoader loader = this.loader;
        AdSlot nativeAdSlot = new AdSlot.Builder()
                .setTTVideoOption(loader.buildVideoOption())
                .setAdStyleType(loader.adStyleType)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .setAdCount(1)
                .build();
        loader.nativeAd.loadAd(nativeAdSlot, new NativeAdCallback(loader));
    }
}
