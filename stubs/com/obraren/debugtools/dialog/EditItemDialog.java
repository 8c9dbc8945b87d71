// Stand-in for the debug-tools library's EditItemDialog: a text field with a confirm button.
package com.obraren.debugtools.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class EditItemDialog {
    public interface EditContentListener {
        void onConfirm(String newContent);
    }

    final AlertDialog dialog;
    EditContentListener listener;

    public EditItemDialog(Context context, String title) {
        final EditText input = new EditText(context);
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton("保存", (d, w) -> {
                    if (listener != null) {
                        listener.onConfirm(input.getText().toString());
                    }
                }).create();
    }

    public void setEditContentListener(EditContentListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
