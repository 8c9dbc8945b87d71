/*
 * Handles the exit button with the same steps as the confirm listener: hintShowing goes false,
 * onHintClosed(false) is called, all activities are finished, and the click is tracked.
 */
package app.account.logout;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

import logout.LogoutManager;

public final class ExitAppClickListener implements View.OnClickListener {
    public final LogoutHintActivity activity;

    public ExitAppClickListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LogoutManager.getInstance().hintShowing = false;
        LogoutManager.getInstance().onHintClosed(false);
        // Activities are finished only after the manager has been notified of the closed hint.
        ActivityUtils.finishAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
