/*
 * Click handler that asks AccountManager2 to restore the account, pairing a success listener and
 * an error listener that both refer to the same hint activity.
 */
package app.account.logout;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

import app.pelnedex.support.AccountManager2;

public final class RequestLogoutClickListener implements View.OnClickListener {
    public final LogoutHintActivity activity;

    public RequestLogoutClickListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LogoutHintActivity activity = this.activity;
        // The outcome arrives only through those two listeners; this method hands off the request
        // and then logs the click.
        AccountManager2.getInstance(activity).restoreAccount(new LogoutSuccessListener(activity), new LogoutErrorListener(activity));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
