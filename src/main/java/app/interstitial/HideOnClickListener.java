/*
 * Click handler that hides the interstitial view's container, asks the host for its next ad, and
 * then passes the click to the analytics tracker.
 */
package app.interstitial;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HideOnClickListener implements View.OnClickListener {
    public final InterstitialAdView host;

    public HideOnClickListener(InterstitialAdView host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no container, the click does nothing here except the tracking call below, which
        // runs on every click.
        if (this.host.container != null) {
            this.host.container.setVisibility(View.INVISIBLE);
            this.host.showNextAd();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
