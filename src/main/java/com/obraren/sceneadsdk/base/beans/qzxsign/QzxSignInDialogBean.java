package com.obraren.sceneadsdk.base.beans.qzxsign;

import java.io.Serializable;

import lombok.Data;

/** The "qzxSignInDialog" launch's param: the sign-in dialog's coin, its double and the ad position shown in it. */
@Data
public class QzxSignInDialogBean implements Serializable {
    private int coin;
    private int multiple;
    private String adPositionId;
    private String activityEntrance;
    private String activityId;
}
