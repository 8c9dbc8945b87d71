package com.obraren.sceneadsdk.debug;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import app.debug.ActivityAware;

public class CheckShowDebug$2 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    public final ActivityAware aware;

    public CheckShowDebug$2(ActivityAware aware) {
        this.aware = aware;
    }

    public String showTitle() {
        return "渠道号";
    }

    public String defaultValue() {
        return aware.checker.channel == null ? "未设置" : aware.checker.channel;
    }
}
