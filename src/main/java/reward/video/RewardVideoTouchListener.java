/*
 * Records the raw screen Y of every touch into the view's clickThreshold and returns false, so the
 * touch still reaches the view's own click handling.
 */
package reward.video;

import android.view.MotionEvent;
import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdView;

public final class RewardVideoTouchListener implements View.OnTouchListener {
    public final RewardVideoAdView adView;

    public RewardVideoTouchListener(RewardVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        adView.clickThreshold = event.getRawY();
        return false;
    }
}
