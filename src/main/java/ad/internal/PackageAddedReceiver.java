package ad.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/** Hears package installs for DownloadTracker: an awaited package gets the install-complete toast. */
public class PackageAddedReceiver extends BroadcastReceiver {
    public final DownloadTracker tracker;

    public PackageAddedReceiver(DownloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (tracker.pendingInstallIds.remove(packageName)) {
            new Handler(Looper.getMainLooper()).post(InstallCompleteToast.INSTANCE);
            DownloadTracker.unregisterIfIdle(tracker);
        }
    }
}
