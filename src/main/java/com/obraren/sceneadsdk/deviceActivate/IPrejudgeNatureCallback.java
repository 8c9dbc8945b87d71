package com.obraren.sceneadsdk.deviceActivate;

public interface IPrejudgeNatureCallback {
    void attributionCallback(PrejudgeNatureBean bean);
}
