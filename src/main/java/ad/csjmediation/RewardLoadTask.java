/*
 * Runnable that starts a rewarded video load on the base loader's common slot, using a muted video
 * option at app volume 0, and sends results to a RewardLoadCallback. It needs rewardAd created
 * first, which loadAfterInit does before queueing it.
 */
package ad.csjmediation;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;

/**
 * 穿山甲 激励广告 加载任务
 */
public final class RewardLoadTask implements Runnable {
    public final CsjRewardLoader loader;

    public RewardLoadTask(CsjRewardLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        TTVideoOption ttVideoOption = new TTVideoOption.Builder()
                // 激励视频是否静音
                .setMuted(true)
                .setAdmobAppVolume(0)
                .build();
        CsjRewardLoader loader = this.loader;
        AdSlot adSlot = loader.buildAdSlot(ttVideoOption);
        loader.rewardAd.loadRewardAd(adSlot, new RewardLoadCallback(loader));
    }
}
