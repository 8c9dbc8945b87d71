/*
 * Callback for the account manager's logout status. A true result opens the logout hint screen
 * from the activity captured at construction; a false result does nothing.
 */
package ad.sdk.internal;

import android.app.Activity;
import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

import app.pelnedex.support.AccountManager2;

/**
 * 注销回调处理
 *
 */
public final class LogoutConfirmListener implements AccountManager2.LogoutStatusCallback {

    /**
     * Activity对象
     */
    public final Activity activity;

    public LogoutConfirmListener(Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onResult(boolean status) {
        Activity activity2 = this.activity;
        Application application = SceneAdSdk.a;
        if (status) {
            // Launched from the activity held since construction, not from any current foreground
            // activity.
            LogoutHintActivity.start(activity2);
        }
    }
}
