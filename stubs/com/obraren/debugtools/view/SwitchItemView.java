// Stand-in for the debug-tools library's SwitchItemView.
package com.obraren.debugtools.view;

import android.content.Context;
import android.widget.ImageView;

import com.obraren.debugtools.R;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;

import app.debug.listeners.SwitchItemClickListener;

public class SwitchItemView extends ItemView {
    public final DebugModelItemSwitchFac.DebugModelItemSwitch debugModelItem;
    public final ImageView switchIcon;
    public boolean isOpen;

    public SwitchItemView(Context context, DebugModelItemSwitchFac.DebugModelItemSwitch item) {
        super(context, item.getIDebugModelItemSetting().showTitle(), null);
        debugModelItem = item;
        isOpen = item.getIDebugModelItemSetting().defaultValue();
        switchIcon = new ImageView(context);
        switchIcon.setImageResource(isOpen ? R.drawable.icon_switch_open : R.drawable.icon_switch_close);
        addView(switchIcon);
        setOnClickListener(new SwitchItemClickListener(this));
    }
}
