package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

import lombok.Data;

/** The mini-game hub's state from /api/ad/baoqu/game/*: exit popup and red-packet switches, counts and coins. */
@Data
public class BaoQuGameResponse {
    private boolean exitPopupSwitch;
    private boolean redPacketSwitch;
    private int enableRedPacketCount;
    private int obtainableRedPacketCount;
    private int awardedRedPacketCoin;
    private int redPacketCoin;
    private String redPacketId;
    private String redPacketBusinessId;
    private int redPacketMultiple;
}
