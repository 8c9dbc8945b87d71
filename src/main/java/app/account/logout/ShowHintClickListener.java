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
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. The hint shows while the hidden content keeps
        // its space.
        activity.hintLayout.setVisibility(0);
        activity.contentLayout.setVisibility(4);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
