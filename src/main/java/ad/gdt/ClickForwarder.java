/*
 * Click listener that forwards each click to a fixed target view through performClick, then passes
 * the clicked view, not the target, to SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package ad.gdt;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 将点击转发给目标视图
 */
public class ClickForwarder implements View.OnClickListener {
    public final View target;

    public ClickForwarder(View target) {
        this.target = target;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        target.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
