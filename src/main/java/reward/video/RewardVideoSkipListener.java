/*
 * Handles the skip click by closing the ad through parentWrapper when present and then stopping
 * the countdown presenter. stopped ends its tick, a null listener turns the delayed close-button
 * post in finish() into a no-op, and a null mediaPlayer makes refreshProgress do nothing.
 */
package reward.video;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdView;

public final class RewardVideoSkipListener implements View.OnClickListener {
    public final RewardVideoAdView adView;

    public RewardVideoSkipListener(RewardVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        if (adView.parentWrapper != null) {
            adView.parentWrapper.closeAd();
        }
        // 停止计时
        if (adView.presenter != null) {
            ((RewardVideoCountdown) adView.presenter).stopped = true;
            ((RewardVideoCountdown) adView.presenter).listener = null;
            ((RewardVideoCountdown) adView.presenter).mediaPlayer = null;
        }
    }
}
