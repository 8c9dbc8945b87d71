/*
 * Runnable that starts a full-screen video load on the base loader's common slot and video
 * options. Results go to a FullVideoLoadCallback for the same loader.
 */
package ad.csjmediation;

import com.bytedance.msdk.api.AdSlot;

/**
 * 穿山甲 全屏视频广告 加载任务
 */
public final class FullVideoLoadTask implements Runnable {

    public final FullVideoLoader loader;

    public FullVideoLoadTask(FullVideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        FullVideoLoader loader = this.loader;
        AdSlot adSlot = loader.buildAdSlot(loader.buildVideoOption());
        loader.fullAd.loadFullAd(adSlot, new FullVideoLoadCallback(loader));
    }
}
