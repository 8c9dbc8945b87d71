/*
 * Runnable that completes one successful ad source load: it marks the loader as processed by its
 * parent, then reports the success to the owning stratify group.
 */
package ad.loader;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public final class LoadFinishTask implements Runnable {

    public final StratifyGroup owner;
    public final AdLoader loader;

    public LoadFinishTask(StratifyGroup stratifyGroup, AdLoader adLoader) {
        this.owner = stratifyGroup;
        this.loader = adLoader;
    }

    @Override
    public final void run() {
        // Marking comes first so the loader already counts as processed when the group's success
        // handling runs.
        loader.markParentHasProcess(); // 标记 已处理
        owner.onLoadSucceed(loader); // 回调加载成功
    }
}
