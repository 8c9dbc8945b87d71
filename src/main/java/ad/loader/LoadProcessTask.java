/*
 * Runnable that completes one failed ad source load: it marks the loader as processed by its
 * parent, then reports the failure to the owning stratify group.
 */
package ad.loader;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

// 某一条广告源加载失败后的执行操作
public final class LoadProcessTask implements Runnable {

    public final StratifyGroup owner;
    public final AdLoader loader;

    public LoadProcessTask(StratifyGroup owner, AdLoader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Marking comes first so the loader already counts as processed when the group's failure
        // handling runs.
        loader.markParentHasProcess(); // 标记：已处理
        owner.onLoadFailed(loader); // 回调 广告加载失败
    }
}
