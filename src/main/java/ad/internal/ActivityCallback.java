package ad.internal;

import android.app.Activity;

/**
 * Activity回调
 *
 */
public interface ActivityCallback {

    /**
     * Activity回调
     *
     * @param activity
     */
    void onActivity(Activity activity);
}
