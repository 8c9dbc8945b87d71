package com.obraren.sceneadsdk.debug;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

public class InformationDisplay$1 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    public final DeviceActivateBean bean;

    public InformationDisplay$1(DeviceActivateBean bean) {
        this.bean = bean;
    }

    public String showTitle() {
        return "激活渠道";
    }

    public String defaultValue() {
        return bean == null ? "未激活" : bean.activityChannel;
    }
}
