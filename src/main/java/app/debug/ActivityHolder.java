/*
 * Mutable holder that passes one activity from DebugPanel to the runnables it creates.
 */
package app.debug;

import android.app.Activity;

public class ActivityHolder {

    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

}
