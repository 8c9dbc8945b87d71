package rewardfeed;

import ad.internal.AdActionHandler;

/**
 * 把激励信息流广告的回调交给 RewardFeedAdActivity
 */
public class RewardFeedAdManager {
    private static final RewardFeedAdManager INSTANCE = new RewardFeedAdManager();
    public AdActionHandler.AdActionListener listener;

    public static RewardFeedAdManager getInstance() {
        return INSTANCE;
    }
}
