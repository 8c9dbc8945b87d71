/*
 * Click handler that switches the hint activity to its hint view: hintLayout becomes visible,
 * contentLayout becomes invisible, and the click is then logged to analytics.
 */
package app.account.logout;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

public final class ShowHintClickListener implements View.OnClickListener {
    public final LogoutHintActivity activity;

    public ShowHintClickListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LogoutHintActivity activity = this.activity;
        // The hint shows while the hidden content keeps
        // its space.
        activity.hintLayout.setVisibility(View.VISIBLE);
        // The hide listener undoes this by setting the two layouts back the other way.
        activity.contentLayout.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
