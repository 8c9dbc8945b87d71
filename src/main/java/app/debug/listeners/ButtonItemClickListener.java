/*
 * Passes a tap on a debug button row to the button setting of that row's model item. The click is
 * then reported to the SensorsData auto-track helper.
 */
package app.debug.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.view.ButtonItemView;

public class ButtonItemClickListener implements View.OnClickListener {
    /**
     * This row view is read on every click, so a model item set on it after construction is still
     * used.
     */
    public final ButtonItemView buttonItemView;

    public ButtonItemClickListener(ButtonItemView buttonItemView) {
        this.buttonItemView = buttonItemView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        DebugModelItem item = buttonItemView.debugModelItem;
        // With no model item, the click is only tracked. The setting is cast to ISettingButton, so
        // a model item of another kind throws ClassCastException.
        if (item != null) {
            ((DebugModelItemButtonFac.DebugModelItemButton.ISettingButton) item.getIDebugModelItemSetting()).onClick(buttonItemView.getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
