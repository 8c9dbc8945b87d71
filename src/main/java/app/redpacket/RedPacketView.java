/*
 * Operations the red-packet presenter and its callbacks call to draw the bar, the enabled state,
 * the reward count, and to get the ad path.
 */
package app.redpacket;

import ad.stats.ModuleInfo;

public interface RedPacketView {
    void setProgress(float progress);

    void setEnable(boolean enable);

    void updateRewardCount(int count);

    ModuleInfo getAdPath();
}
