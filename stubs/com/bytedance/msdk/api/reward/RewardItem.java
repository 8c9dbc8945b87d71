// Stand-in for GroMore's (com.bytedance.msdk) RewardItem: the verified reward of a reward video.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    public boolean rewardVerify() {
        return true;
    }
}
