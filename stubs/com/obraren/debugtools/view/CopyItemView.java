// Stand-in for the debug-tools library's CopyItemView.
package com.obraren.debugtools.view;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;

import app.debug.listeners.CopyItemClickListener;
import app.debug.listeners.CopyItemUpdateListener;

public class CopyItemView extends ItemView {
    public CopyItemView(Context context, DebugModelItemCopyFac.DebugModelItemCopy item) {
        super(context, null, null);
        new CopyItemUpdateListener(this, item).update();
        setOnClickListener(new CopyItemClickListener(this));
    }
}
