package com.obraren.sceneadsdk.deviceActivate;

/** The prejudge answer; code is 200, 500, -1 (no network) or -2 (privacy refused). */
public class PrejudgeNatureBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public boolean doAfterAgreed;
}
