// Stand-in for the debug-tools library's EditItemView.
package com.obraren.debugtools.view;

import android.content.Context;

import com.obraren.debugtools.dialog.EditItemDialog;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;

import app.debug.listeners.CopyItemLongClickListener;
import app.debug.listeners.EditItemClickListener;

public class EditItemView extends ItemView {
    public final DebugModelItemEditFac.DebugModelItemEdit debugModelItem;
    public EditItemDialog editDialog;

    public EditItemView(Context context, DebugModelItemEditFac.DebugModelItemEdit item) {
        super(context, item.getIDebugModelItemSetting().showTitle(), item.getIDebugModelItemSetting().defaultValue());
        debugModelItem = item;
        setOnClickListener(new EditItemClickListener(this));
        setOnLongClickListener(new CopyItemLongClickListener(this));
    }
}
