package ad.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A package installed marks its reward download task installed (state 1). */
public class TaskInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null) {
            TaskDownloadManager.getInstance().updateTaskState(intent.getData().getSchemeSpecificPart(), 1);
        }
    }
}
