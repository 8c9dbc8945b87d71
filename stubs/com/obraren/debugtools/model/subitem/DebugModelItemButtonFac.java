// Stand-in for the debug-tools library's DebugModelItemButtonFac.
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.obraren.debugtools.view.ButtonItemView;

public class DebugModelItemButtonFac {
    public static class DebugModelItemButton extends DebugModelItem<DebugModelItemButton.ISettingButton> {
        public interface ISettingButton {
            String showTitle();

            void onClick(Context context);
        }

        public View createView(Context context) {
            return new ButtonItemView(context, this);
        }
    }
}
