package app.account.logout;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

public final class HideHintClickListener implements View.OnClickListener {
    public final LogoutHintActivity activity;

    public HideHintClickListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LogoutHintActivity activity = this.activity;
        // Reverse of the show listener. INVISIBLE hides the hint but keeps its space, and VISIBLE makes the
        // content visible again.
        activity.hintLayout.setVisibility(View.INVISIBLE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
