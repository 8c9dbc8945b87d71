// Stand-in for the debug-tools library's DebugModelItemChangeFac.
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.obraren.debugtools.view.ChangeItemView;

public class DebugModelItemChangeFac {
    public static class DebugModelItemChange extends DebugModelItem<DebugModelItemChange.ISettingChange> {
        public interface ISettingChange {
            String showTitle();

            String changePageTitle();

            String defaultValue();

            void onValueChanged(Context context, String value);
        }

        public View createView(Context context) {
            return new ChangeItemView(context, this);
        }
    }
}
