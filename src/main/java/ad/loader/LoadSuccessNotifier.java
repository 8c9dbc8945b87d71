/*
 * Runnable run after a competitive group succeeds: when an ad worker exists and a winning loader
 * is known, it appends the winner's source type, priority, weight, position id and the worker's
 * cache mode as debug messages. It then tells the listener the ad loaded, whether or not any debug
 * lines were written.
 */
package ad.loader;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 加载成功后，执行相关的操作
 */
public final class LoadSuccessNotifier implements Runnable {

    public final CompetitiveStratifyGroup owner;

    public LoadSuccessNotifier(CompetitiveStratifyGroup group) {
        owner = group;
    }

    @Override
    public final void run() {// 加载成功后，执行相关的操作
        // 记录 广告加载情况的debugMessage
        if (owner.adWorker != null) {
            // 获取 广告加载器
            AdLoader succeedLoader = owner.getSucceedLoader();
            // With no winning loader the debug lines are skipped, but the listener below still
            // receives onAdLoaded.
            if (succeedLoader != null) {
                // 广告加载成功后，记录
                owner.adWorker.appendDebugMessage("广告源：" + succeedLoader.getSource().getSourceType());
                owner.adWorker.appendDebugMessage("策略中的优先级：" + succeedLoader.getPriorityS());
                owner.adWorker.appendDebugMessage("优先级中的权重：" + succeedLoader.getWeightL());
                // Cache mode is read from the worker, not from the winning loader.
                owner.adWorker.appendDebugMessage("是否从缓存获取：" + owner.adWorker.isCacheMode());
                owner.adWorker.appendDebugMessage("广告源ID：" + succeedLoader.getPositionId());
            }
        }
        if (owner.adListener != null) {
            owner.adListener.onAdLoaded();
        }
    }
}
