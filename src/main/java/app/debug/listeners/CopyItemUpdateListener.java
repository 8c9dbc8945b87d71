/*
 * Refreshes a copy row from its model. Each update call sets the row's title and value views again
 * from the model's ISettingCopy showTitle and defaultValue. The view and the model are fixed at
 * construction, so one instance serves exactly one row.
 */
package app.debug.listeners;

import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.debugtools.view.CopyItemView;

import java.io.Serializable;

public final class CopyItemUpdateListener implements DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener, Serializable {
    public final CopyItemView itemView;
    public final DebugModelItemCopyFac.DebugModelItemCopy copyModel;

    @Override
    public final void update() {
        CopyItemView view = itemView;
        // Because the model is held as the base DebugModelItem, each use of its setting must be
        // cast to ISettingCopy. A setting of another type throws ClassCastException.
        DebugModelItem model = copyModel;
        view.titleView.setText(((DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy) model.getIDebugModelItemSetting()).showTitle());
        // The setting is fetched separately for the title and for the value.
        view.valueView.setText(((DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy) model.getIDebugModelItemSetting()).defaultValue());
    }

    public CopyItemUpdateListener(CopyItemView itemView, DebugModelItemCopyFac.DebugModelItemCopy copyModel) {
        this.itemView = itemView;
        this.copyModel = copyModel;
    }
}
