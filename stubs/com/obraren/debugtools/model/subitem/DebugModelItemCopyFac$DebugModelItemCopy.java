// Stand-in for the debug-tools library's DebugModelItemCopyFac.DebugModelItemCopy (named as its callers spell it).
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.obraren.debugtools.view.CopyItemView;

public class DebugModelItemCopyFac$DebugModelItemCopy extends DebugModelItem<DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy> {
    public interface ISettingCopy {
        String showTitle();

        String defaultValue();
    }

    public interface UpdateListener {
        void update();
    }

    public View createView(Context context) {
        return new CopyItemView(context, this);
    }
}
