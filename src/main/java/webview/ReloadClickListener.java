/*
 * Click handler that asks the web activity to reload its page and then records the click through
 * the analytics helper.
 */
package webview;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;

public class ReloadClickListener implements View.OnClickListener {

    public final CommonWebViewActivity activity;

    public ReloadClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
