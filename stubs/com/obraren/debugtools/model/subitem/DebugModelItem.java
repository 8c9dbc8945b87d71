// Stand-in for the debug-tools library's DebugModelItem (com.obraren.debugtools, served by no registry).
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

public abstract class DebugModelItem<T> {
    T setting;

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public T getIDebugModelItemSetting() {
        return setting;
    }

    /** The row view showing this item. */
    public abstract View createView(Context context);
}
