// Stand-in for the debug-tools library's DebugModelItemCopyFac.
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.obraren.debugtools.view.CopyItemView;

public class DebugModelItemCopyFac {
    public static class DebugModelItemCopy extends DebugModelItem<DebugModelItemCopy.ISettingCopy> {
        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {
            void update();
        }

        public View createView(Context context) {
            return new CopyItemView(context, this);
        }
    }
}
