/*
 * Status callback that starts LogoutHintActivity from the held activity when the status is true
 * and ignores false, including the false that checkStatus sends when its request fails.
 */
package app.pelnedex.support;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

// Opens LogoutHintActivity when status check indicates true
public final class LogoutHintNavigator implements AccountManager2.LogoutStatusCallback {
    public final Activity activity;

    public LogoutHintNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status) {
        if (status) {
            LogoutHintActivity.start(activity);
        }
    }
}
