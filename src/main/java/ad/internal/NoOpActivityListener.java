package ad.internal;

import android.app.Activity;

// no impl for ActivityCallback #onActivity
public class NoOpActivityListener implements ActivityCallback {
    /**
     * Ignores the activity; use where an ActivityCallback is required but no action is wanted.
     */
    @Override
    public void onActivity(Activity activity) {
        // do nothing
    }
}
