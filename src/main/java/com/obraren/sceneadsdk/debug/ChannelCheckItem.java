package com.obraren.sceneadsdk.debug;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import app.debug.ActivityAware;

public class ChannelCheckItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    public final ActivityAware aware;

    public ChannelCheckItem(ActivityAware aware) {
        this.aware = aware;
    }

    public String showTitle() {
        return "渠道号";
    }

    public String defaultValue() {
        return aware.checker.channel == null ? "未设置" : aware.checker.channel;
    }
}
