/*
 * Handles the confirm button on the logout hint. It clears the manager's hintShowing flag, reports
 * the hint closed with false, finishes every activity known to ActivityUtils, and then logs the
 * click to analytics.
 */
package app.account.logout;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

import logout.LogoutManager;

public final class ConfirmLogoutClickListener implements View.OnClickListener {
    public final LogoutHintActivity activity;

    public ConfirmLogoutClickListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is cleared before onHintClosed runs, so code reached from that callback already
        // sees no hint showing.
        LogoutManager.getInstance().hintShowing = false;
        LogoutManager.getInstance().onHintClosed(false);
        ActivityUtils.finishAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
