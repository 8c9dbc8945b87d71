package com.obraren.sceneadsdk.debug;

import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import app.debug.PropertiesWriter;

/** Edits the channel: writes the debug key "channel"; 0 clears it. */
public class ChannelEditItem implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    public String showTitle() {
        return "编辑渠道号\n(改成0变回原来的渠道号)";
    }

    public String defaultValue() {
        return SceneAdSdk.getCurChannel();
    }

    public String editDialogTitleShow() {
        return "编辑渠道号";
    }

    public void onValueChange(Context context, String value) {
        PropertiesWriter.getInstance().putProperty("channel", "0".equals(value) ? "" : value);
    }
}
