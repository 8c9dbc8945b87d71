/*
 * Close button handler that finishes the web activity at once, skipping any WebView history, then
 * records the click with the analytics helper.
 */
package webview;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

public class CloseClickListener implements View.OnClickListener {

    public final CommonWebViewActivity activity;

    public CloseClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
