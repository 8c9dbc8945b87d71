// Stand-in for the debug-tools library's DebugModelItemEditFac.
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.obraren.debugtools.view.EditItemView;

public class DebugModelItemEditFac {
    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {
        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            String editDialogTitleShow();

            void onValueChange(Context context, String value);
        }

        public View createView(Context context) {
            return new EditItemView(context, this);
        }
    }
}
