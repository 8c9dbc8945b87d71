/*
 * Runnable for the case where no ad group loaded: it records a debug note on the ad worker and
 * reports a failure to the listener, skipping whichever of the two is null.
 */
package ad.loader;

/**
 * 所有广告组都加载失败
 */
public final class GroupAllFailedNotifier implements Runnable {

    public final CascadeStratifyGroup owner;

    public GroupAllFailedNotifier(CascadeStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.adWorker != null) {
            this.owner.adWorker.appendDebugMessage("所有广告组加载失败");
        }
        if (this.owner.adListener != null) {
            this.owner.adListener.onAdFailed("all ad load failed");
        }
    }

}
