package com.obraren.sceneadsdk.debug;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;

import app.debug.PropertiesWriter;

/** Writes the entered device id as the debug key "deviceId"; 0 clears it (the original id comes back). */
public class DeviceIdEditItem implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    public final String androidId, dialogTitle, hint, title;

    public DeviceIdEditItem(String androidId, String dialogTitle, String hint, String title) {
        this.androidId = androidId;
        this.dialogTitle = dialogTitle;
        this.hint = hint;
        this.title = title;
    }

    public String showTitle() {
        return title;
    }

    public String defaultValue() {
        return androidId;
    }

    public String editDialogTitleShow() {
        return dialogTitle;
    }

    public void onValueChange(Context context, String value) {
        PropertiesWriter.getInstance().putProperty("deviceId", "0".equals(value) ? "" : value);
    }
}
