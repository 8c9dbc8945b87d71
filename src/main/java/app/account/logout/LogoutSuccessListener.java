/*
 * Success callback for the restore request. It resets the logout state to (false, false, 0),
 * finishes the hint activity, clears hintShowing and reports the hint closed with true; the
 * response body is ignored.
 */
package app.account.logout;

import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

import logout.LogoutManager;
import volley.JsonRequests;

public class LogoutSuccessListener implements JsonRequests.JsonResponseListener {

    public final LogoutHintActivity activity;

    public LogoutSuccessListener(final LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        LogoutManager.getInstance().setLogoutState(false, false, 0L);
        this.activity.finish();
        LogoutManager.getInstance().hintShowing = false;
        LogoutManager.getInstance().onHintClosed(true);
    }
}
