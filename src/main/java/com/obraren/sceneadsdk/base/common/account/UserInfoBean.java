package com.obraren.sceneadsdk.base.common.account;

import lombok.Data;

/** The user the coin API answers with: balance, and the award coins of the last action. */
@Data
public class UserInfoBean {
    private String userId;
    private CoinBean userCoin;
    private int awardCoin;
    private long awarDtime;
    private String cdid;
}
