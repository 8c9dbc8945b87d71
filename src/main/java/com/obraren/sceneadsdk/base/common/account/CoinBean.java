package com.obraren.sceneadsdk.base.common.account;

import lombok.Data;

/** A user's coin balance (the userCoin object of the coin API). */
@Data
public class CoinBean {
    private int coin;
}
