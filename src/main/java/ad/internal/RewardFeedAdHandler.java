/*
 * Shows a reward-feed ad by starting RewardFeedAdActivity with the ad plan, after handing this
 * handler's listener to the RewardFeedAdManager singleton.
 */
package ad.internal;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed.RewardFeedAdActivity;

import rewardfeed.RewardFeedAdManager;

public class RewardFeedAdHandler implements AdActionHandler {
    public AdPlanDto adPlan;
    public AdActionListener listener;

    public RewardFeedAdHandler(AdPlanDto data) {
        this.adPlan = data;
    }

    @Override
    public void setListener(AdActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(Context activity) {
        RewardFeedAdManager.getInstance().listener = listener;
        // The manager now owns the listener; a second init without a new setListener would pass it
        // null.
        listener = null;

        Intent intent = new Intent();
        intent.setClass(activity, RewardFeedAdActivity.class);
        // NEW_TASK lets this start the activity from a non-Activity Context, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_data", adPlan);
        activity.startActivity(intent);
    }

}
