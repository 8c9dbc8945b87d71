package com.obraren.sceneadsdk.deviceActivate;

/** The /api/common/appStart answer; code is 200, 500 or -2 (set by AttributionManager). */
public class DeviceActivateBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public boolean status;
}
