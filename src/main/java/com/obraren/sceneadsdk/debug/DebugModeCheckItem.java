package com.obraren.sceneadsdk.debug;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import app.debug.ActivityAware;

public class DebugModeCheckItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    public final ActivityAware aware;

    public DebugModeCheckItem(ActivityAware aware) {
        this.aware = aware;
    }

    public String showTitle() {
        return "调试模式";
    }

    public String defaultValue() {
        return aware.checker.debug ? "开启" : "关闭";
    }
}
