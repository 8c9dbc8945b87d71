// Stand-in for the debug-tools library's DebugModelItemSwitchFac.
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.obraren.debugtools.view.SwitchItemView;

public class DebugModelItemSwitchFac {
    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {
        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean open);
        }

        public View createView(Context context) {
            return new SwitchItemView(context, this);
        }
    }
}
