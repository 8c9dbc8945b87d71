package com.obraren.sceneadsdk.debug;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

public class ActivateStatusItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    public final DeviceActivateBean bean;

    public ActivateStatusItem(DeviceActivateBean bean) {
        this.bean = bean;
    }

    public String showTitle() {
        return "激活状态";
    }

    public String defaultValue() {
        return bean == null ? "未激活" : String.valueOf(bean.status);
    }
}
