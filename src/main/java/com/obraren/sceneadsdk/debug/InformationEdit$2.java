package com.obraren.sceneadsdk.debug;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

import java.util.UUID;

import app.debug.PropertiesWriter;

/** Saving writes a random 16-hex device id as the debug key "deviceId"; 0 clears it. */
public class InformationEdit$2 implements DebugModelItemEditFac$DebugModelItemEdit.ISettingEdit {
    public final String androidId, dialogTitle, hint, title;

    public InformationEdit$2(String androidId, String dialogTitle, String hint, String title) {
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
        PropertiesWriter.getInstance().putProperty("deviceId", "0".equals(value) ? "" : UUID.randomUUID().toString().replace("-", "").substring(0, 16));
    }
}
