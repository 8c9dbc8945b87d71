/*
 * Shows a text-edit dialog for an edit row. The dialog is built on the first click and reused on
 * later clicks. A confirmed entry replaces the row's value text and is passed to the model
 * setting's onValueChange. Every click is then tracked by the SensorsData helper.
 */
package app.debug.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.debugtools.dialog.EditItemDialog;
import com.obraren.debugtools.view.EditItemView;

public class EditItemClickListener implements View.OnClickListener {
    public final EditItemView editItemView;

    public EditItemClickListener(EditItemView editItemView) {
        this.editItemView = editItemView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        EditItemView itemView = editItemView;
        // The dialog is stored on the view, so its title is taken from the setting only once.
        // Later title changes do not appear.
        if (itemView.editDialog == null) {
            //生成一个 dialog
            String title = itemView.debugModelItem.getIDebugModelItemSetting().editDialogTitleShow();
            editItemView.editDialog = new EditItemDialog(editItemView.context, title);
            editItemView.editDialog.setEditContentListener(new EditItemDialog.EditContentListener() {
                @Override
                public void onConfirm(String newContent) {
                    // The new text is shown even when no model item is attached to receive it.
                    editItemView.valueView.setText(newContent);
                    //去执行setting的onValueChange
                    if (editItemView.debugModelItem != null) {
                        // The model item is read again at confirm time, not at dialog creation.
                        editItemView.debugModelItem.getIDebugModelItemSetting().onValueChange(editItemView.getContext(), newContent);
                    }
                }
            });
            // Both branches show the dialog. They differ only in whether it was just built.
            editItemView.editDialog.show();
        } else {
            itemView.editDialog.show();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
