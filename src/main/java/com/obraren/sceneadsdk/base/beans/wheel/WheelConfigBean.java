package com.obraren.sceneadsdk.base.beans.wheel;

import java.io.Serializable;

import lombok.Data;

/** The "wheel" launch's param as the wheel screen reads it. */
@Data
public class WheelConfigBean implements Serializable {
    private String activityEntrance;
    private String activityId;
    private String title;
}
