// Stand-in for the debug-tools library's DebugModel: a titled page of items, or an entry that runs a Runnable.
package com.obraren.debugtools.model;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

public class DebugModel {
    public final String title;
    public final List<DebugModelItem> items = new ArrayList<>();
    Runnable runnable;

    DebugModel(String title, Runnable runnable) {
        this.title = title;
        this.runnable = runnable;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable runnable) {
        return new DebugModel(title, runnable);
    }

    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public Runnable getRunnable() {
        return runnable;
    }
}
