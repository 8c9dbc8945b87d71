package com.obraren.sceneadsdk.support.functions.coin.bean;

import lombok.Data;

/** The user's coin balance as the coin functions show it. */
@Data
public class UserCoinInfo {
    private int coin;
}
