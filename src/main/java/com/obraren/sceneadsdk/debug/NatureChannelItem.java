package com.obraren.sceneadsdk.debug;

import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

public class NatureChannelItem implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    public final DeviceActivateBean bean;

    public NatureChannelItem(DeviceActivateBean bean) {
        this.bean = bean;
    }

    public String showTitle() {
        return "是否自然量";
    }

    public String defaultValue() {
        return bean == null ? "未激活" : String.valueOf(bean.isNatureChannel);
    }
}
