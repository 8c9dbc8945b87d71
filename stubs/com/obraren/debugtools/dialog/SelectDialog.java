// Stand-in for the debug-tools library's SelectDialog: picks one of the comma-separated values.
package com.obraren.debugtools.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SelectDialog {
    public interface ServerSelectListener {
        void onSelect(String item);
    }

    final AlertDialog dialog;
    ServerSelectListener listener;

    public SelectDialog(Context context, String title, String values) {
        final String[] items = values == null ? new String[0] : values.split(",");
        dialog = new AlertDialog.Builder(context).setTitle(title).setItems(items, (d, which) -> {
            if (listener != null) {
                listener.onSelect(items[which]);
            }
        }).create();
    }

    public void setServerSelectListener(ServerSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
