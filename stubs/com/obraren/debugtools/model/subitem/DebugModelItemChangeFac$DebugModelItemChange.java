// Stand-in for the debug-tools library's DebugModelItemChangeFac.DebugModelItemChange (named as its callers spell it).
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.obraren.debugtools.view.ChangeItemView;

public class DebugModelItemChangeFac$DebugModelItemChange extends DebugModelItem<DebugModelItemChangeFac$DebugModelItemChange.ISettingChange> {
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
