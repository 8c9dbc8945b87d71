/*
 * Opens a selection dialog for a change row. The dialog is built on the first click and reused
 * after that. A chosen value goes into the row's value view and is passed to the model setting's
 * onValueChanged. The dialog is stored on the view, not in this listener, so it lasts as long as
 * the row does.
 */
package app.debug.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.debugtools.dialog.SelectDialog;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.view.ChangeItemView;

public class ChangeItemClickListener implements View.OnClickListener {
    public final ChangeItemView changeItemView;

    public ChangeItemClickListener(ChangeItemView changeItemView) {
        this.changeItemView = changeItemView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ChangeItemView itemView = changeItemView;
        // The dialog is built only once per view, so the title and default value are read from the
        // setting only on the first click. Later changes to the setting do not reach an existing
        // dialog.
        if (itemView.selectDialog == null) {
            //生成一个 dialog
            DebugModelItemChangeFac.DebugModelItemChange.ISettingChange setting = itemView.debugModelItem.getIDebugModelItemSetting();

            changeItemView.selectDialog = new SelectDialog(changeItemView.getContext(), setting.changePageTitle(), setting.defaultValue());

            changeItemView.selectDialog.setServerSelectListener(new SelectDialog.ServerSelectListener() {
                @Override
                public void onSelect(String item) {
                    // Text and tag both get the chosen string, so code that reads either one sees
                    // the current selection.
                    changeItemView.valueView.setText(item);
                    changeItemView.valueView.setTag(item);

                    // The model item is read again at select time, not captured when the dialog
                    // was built.
                    if (changeItemView.debugModelItem != null) {
                        //去执行 onValueChanged
                        changeItemView.debugModelItem.getIDebugModelItemSetting().onValueChanged(changeItemView.getContext(), item);
                    }
                }
            });
        }

        // Runs on every click, whether the dialog was just built or came from the cache.
        changeItemView.selectDialog.show();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
