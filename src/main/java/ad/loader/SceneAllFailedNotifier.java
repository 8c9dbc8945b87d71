/*
 * Runnable for the case where every ad group failed: it adds a debug note to the ad worker and
 * sends a failure to the listener, skipping whichever of the two is null.
 */
package ad.loader;

/**
 * 所有广告组都加载失败
 */

public final class SceneAllFailedNotifier implements Runnable {

    public final CompetitiveStratifyGroup owner;

    public SceneAllFailedNotifier(CompetitiveStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.adWorker != null) {// 广告的 执行信息
            owner.adWorker.appendDebugMessage("所有广告组加载失败");
        }
        if (owner.adListener != null) {
            owner.adListener.onAdFailed("all ad load failed");
        }
    }
}
