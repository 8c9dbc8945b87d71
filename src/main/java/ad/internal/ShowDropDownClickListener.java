/*
 * Click handler that opens the presenter's popup as a drop-down below a given RelativeLayout
 * anchor, shifted to the left.
 */
package ad.internal;

import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShowDropDownClickListener implements View.OnClickListener {

    /**
     * Its popup must be non-null by the time of a click, or onClick throws.
     */
    public final ActionBarButtonPresenter owner;

    public final RelativeLayout anchor;

    public ShowDropDownClickListener(ActionBarButtonPresenter owner, RelativeLayout anchor) {

        this.owner = owner;

        this.anchor = anchor;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // x offset = minus the popup width plus 30% of the anchor width. For example, a 300 px
        // popup under a 100 px anchor gives -300 + 30 = -270, so the popup's right edge sits 30 px
        // right of the anchor's left edge.
        owner.popup.showAsDropDown(anchor, -owner.popup.getWidth() + (int) (anchor.getWidth() * 0.3f), 0);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
