// Stand-in for the Kuaishou live player's state enum.
package com.kuaishou.live.audience.player;

public enum KSLivePlayerState {
    IDLE
}
