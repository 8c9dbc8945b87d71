/*
 * Click handler for a single action-bar button in the plain, non-"more" layout. It hands the
 * tapped index to the presenter, then clears that button's red-dot flag and hides the dot.
 */
package ad.internal;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.web.actionbarbutton.data.ActionBarButtonBean;

public class ActionBarClickListener implements View.OnClickListener {

    public final ActionBarButtonPresenter owner;

    public ActionBarClickListener(ActionBarButtonPresenter owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag is the Integer index set by ActionBarButtonPresenter.show. It is unboxed here.
        int index = (int) v.getTag();

        owner.onButtonClick(index);

        // Reads the same list that the presenter just used, so the index refers to the same
        // button.
        ActionBarButtonBean button = owner.buttons.getButtons().get(index);
        // The dot is cleared only once. Later taps find the flag already false and skip this step.
        if (button.hasRedPoint()) {
            button.clearRedPoint();
            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
