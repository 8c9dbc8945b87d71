package com.obraren.sceneadsdk.support.functions.coin.bean;

import lombok.Data;

/** The balance after adding or subtracting coins, and the coins the operation actually moved. */
@Data
public class OperateCoinInfo {
    private int coin;
    private double actualCoin;
}
