/*
 * Detaches the clicked view from the parent given at construction, then reports the click to
 * SensorsDataAutoTrackHelper; the view is already detached when it is tracked.
 */
package view.click;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 点击时通过{@link ViewGroup#removeView(View)}方法 将被点击的View从父布局移除
 **/
public final class RemoveViewOnClickListener implements View.OnClickListener {

    public final ViewGroup parentView;

    public RemoveViewOnClickListener(ViewGroup parentView) {
        this.parentView = parentView;
    }

    @Override
    public final void onClick(View view) {
        parentView.removeView(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
