// Stand-in for the debug-tools library's ChangeItemView.
package com.obraren.debugtools.view;

import android.content.Context;

import com.obraren.debugtools.dialog.SelectDialog;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;

import app.debug.listeners.ChangeItemClickListener;

public class ChangeItemView extends ItemView {
    public final DebugModelItemChangeFac.DebugModelItemChange debugModelItem;
    public SelectDialog selectDialog;

    public ChangeItemView(Context context, DebugModelItemChangeFac.DebugModelItemChange item) {
        super(context, item.getIDebugModelItemSetting().showTitle(), null);
        debugModelItem = item;
        setOnClickListener(new ChangeItemClickListener(this));
    }
}
