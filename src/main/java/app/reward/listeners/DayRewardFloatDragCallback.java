/*
 * Runs the float view's dragEndAction when a drag of that view ends. The View argument passed to
 * onDragEnd is not used.
 */
package app.reward.listeners;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.view.ViewDragHelper;
import com.obraren.sceneadsdk.adcore.base.views.DayRewardFloatView;

public final class DayRewardFloatDragCallback implements ViewDragHelper.DragCallback {
    public final DayRewardFloatView floatView;

    @Override
    public final void onDragEnd(View view) {
        // dragEndAction is read at each drag end, so replacing it on the view takes effect on the
        // next drag.
        floatView.dragEndAction.run();
    }

    public DayRewardFloatDragCallback(DayRewardFloatView floatView) {
        this.floatView = floatView;
    }
}
