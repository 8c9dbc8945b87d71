/*
 * Toggles a switch row. When the model's setting allows clicks, it flips the view's isOpen flag,
 * swaps between the open and close icons, and reports the new state to onChangeValue. A blocked
 * click only shows a toast. Both paths end with a SensorsData click track.
 */
package app.debug.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.debugtools.R;
import com.obraren.debugtools.view.SwitchItemView;

public class SwitchItemClickListener implements View.OnClickListener {
    public final SwitchItemView switchItemView;

    public SwitchItemClickListener(SwitchItemView switchItemView) {
        this.switchItemView = switchItemView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // When canClick is false, the state, icon and model stay unchanged.
        if (!switchItemView.debugModelItem.getIDebugModelItemSetting().canClick()) {
            Toast.makeText(switchItemView.context, "别闹，人家已经有老公了 ~", Toast.LENGTH_SHORT).show();
            // Tracked before the early return, so blocked clicks are counted too.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        SwitchItemView itemView = switchItemView;
        boolean isOn = itemView.isOpen;
        // For example, if isOpen was false it becomes true. The open icon is then shown and
        // onChangeValue receives true.
        isOn = !isOn;
        itemView.isOpen = isOn;

        ImageView icon = switchItemView.switchIcon;
        icon.setImageDrawable(isOn ? switchItemView.context.getResources().getDrawable(R.drawable.icon_switch_open) : switchItemView.context.getResources().getDrawable(R.drawable.icon_switch_close));

        if (switchItemView.debugModelItem != null) {
            // Passes the stored isOpen, which at this point equals the isOn just written.
            switchItemView.debugModelItem.getIDebugModelItemSetting().onChangeValue(switchItemView.getContext(), switchItemView.isOpen);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
