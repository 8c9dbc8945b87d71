/*
 * Back button handler for the web activity: steps back in the WebView history and updates the
 * activity's navigation state when it can, otherwise closes the activity.
 */
package webview;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

public class BackClickListener implements View.OnClickListener {

    public final CommonWebViewActivity activity;

    public BackClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no WebView there is nothing to navigate, so only the click is recorded.
        if (activity.webView == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
            activity.updateNavigation();
        } else {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
