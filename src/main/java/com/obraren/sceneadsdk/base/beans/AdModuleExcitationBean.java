package com.obraren.sceneadsdk.base.beans;

import java.io.Serializable;

import lombok.Data;

/** A module's daily reward: what the user has and what today still gives, with the texts and the recommendation the dialogs show. */
@Data
public class AdModuleExcitationBean implements Serializable {
    private String moduleName;
    private String moduleAction;
    private String textLine1;
    private String textLine2;
    private int userCoin;
    private int totalAward;
    private int todayAward;
    private int totalAwardCount;
    private int usableAwardCount;
    private String quitBannerImgUrl;
    private String quitBannerImgName;
    private String recommendProtocol;
    private String recommendModuleName;
}
