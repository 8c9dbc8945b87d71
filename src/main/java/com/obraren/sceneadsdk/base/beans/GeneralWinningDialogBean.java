package com.obraren.sceneadsdk.base.beans;

import lombok.Data;

/** What the general winning dialog shows: the reward, and its double and "more" buttons. */
@Data
public class GeneralWinningDialogBean {
    private int reward;
    private int isShowDoubleBtn;
    private int isShowMoreBtn;
    private String position;
    private String startFrom;
    private String coinFrom;
    private int moreBtnJumpType;
    private String multiple;
    private String moreBtnText;
}
