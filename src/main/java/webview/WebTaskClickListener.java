/*
 * Forwards a click to the activity's web task view, passing the value 1000 to onTaskClick, then
 * records the click with the analytics helper.
 */
package webview;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

public class WebTaskClickListener implements View.OnClickListener {

    public final CommonWebViewActivity activity;

    public WebTaskClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.webTaskView.onTaskClick(1000L);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
