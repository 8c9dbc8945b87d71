// Stand-in for the debug-tools library's ButtonItemView.
package com.obraren.debugtools.view;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

import app.debug.listeners.ButtonItemClickListener;

public class ButtonItemView extends ItemView {
    public final DebugModelItemButtonFac.DebugModelItemButton debugModelItem;

    public ButtonItemView(Context context, DebugModelItemButtonFac.DebugModelItemButton item) {
        super(context, item.getIDebugModelItemSetting().showTitle(), null);
        debugModelItem = item;
        setOnClickListener(new ButtonItemClickListener(this));
    }
}
