package com.obraren.sceneadsdk.debug;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

public class ActivateChannelItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    public final DeviceActivateBean bean;

    public ActivateChannelItem(DeviceActivateBean bean) {
        this.bean = bean;
    }

    public String showTitle() {
        return "激活渠道";
    }

    public String defaultValue() {
        return bean == null ? "未激活" : bean.activityChannel;
    }
}
