/*
 * Deferred task that shows an ad for a worker on an activity: when run, it asks the worker's
 * stratify group to show at the stored position. It does nothing if the worker has been destroyed
 * or has no group.
 */
package ad.sdk.internal;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorker;

import ad.loader.StratifyGroup;

/**
 * 广告位展示
 *
 */
public final class AdShowRunnable implements Runnable {

    /**
     * AdWorker对象
     */
    public final AdWorker adWorker;

    /**
     * Activity对象
     */
    public final Activity activity;

    /**
     * 展示参数
     */
    public final int position;

    public AdShowRunnable(AdWorker adWorker, Activity activity, int i) {
        this.adWorker = adWorker;
        this.activity = activity;
        this.position = i;
    }

    @Override
    public final void run() {
        AdWorker adWorker2 = this.adWorker;
        Activity activity2 = this.activity;
        int i = this.position;
        // A task queued before the worker was destroyed does nothing when it finally runs.
        if (!adWorker2.isDestroy()) {
            //调用具体平台展示广告
            StratifyGroup stratifyGroup = adWorker2.h;
            // h may be null when no group is set, and then nothing is shown.
            if (stratifyGroup != null) {
                // The position is passed through to show unchanged.
                stratifyGroup.show(activity2, i);
            }
        }
    }
}
