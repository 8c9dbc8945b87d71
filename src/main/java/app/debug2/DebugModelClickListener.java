/*
 * Handles a click on a debug tool list item. It runs the model's runnable when there is one, and
 * otherwise opens the second-level page for that model using the item view's context. In both
 * cases it reports the click to the analytics auto-track helper.
 */
package app.debug2;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.debugtools.DebugToolSecondPageActivity;
import com.obraren.debugtools.adapter.DebugToolPageAdapter;
import com.obraren.debugtools.model.DebugModel;

public final class DebugModelClickListener implements View.OnClickListener {

    public final DebugModel model;
    public final DebugToolPageAdapter.ItemHolder holder;

    public DebugModelClickListener(DebugModel model, DebugToolPageAdapter.ItemHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DebugModel model = this.model;
        DebugToolPageAdapter.ItemHolder holder = this.holder;

        if (model.getRunnable() != null) {
            model.getRunnable().run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            DebugToolSecondPageActivity.start(holder.itemView.getContext(), model);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
