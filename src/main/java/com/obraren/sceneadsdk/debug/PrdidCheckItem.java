package com.obraren.sceneadsdk.debug;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import app.debug.ActivityAware;

public class PrdidCheckItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    public final ActivityAware aware;

    public PrdidCheckItem(ActivityAware aware) {
        this.aware = aware;
    }

    public String showTitle() {
        return "产品ID(prdid)";
    }

    public String defaultValue() {
        return aware.checker.prdid == null ? "未设置" : aware.checker.prdid;
    }
}
