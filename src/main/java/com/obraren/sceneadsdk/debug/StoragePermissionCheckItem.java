package com.obraren.sceneadsdk.debug;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import app.debug.ActivityAware;

public class StoragePermissionCheckItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    public final ActivityAware aware;

    public StoragePermissionCheckItem(ActivityAware aware) {
        this.aware = aware;
    }

    public String showTitle() {
        return "存储权限";
    }

    public String defaultValue() {
        return aware.checker.storageGranted ? "已授权" : "未授权";
    }
}
