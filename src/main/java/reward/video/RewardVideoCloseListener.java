/*
 * Handles the close click on a reward video: it hides the countdown, releases the player, shows
 * the close button, then marks the presenter finished, which stops its tick and makes its finish()
 * return early. It reports a skip and opens the result view when the plan asks for it. The
 * presenter must be a RewardVideoCountdown for the cast.
 */
package reward.video;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdView;

public final class RewardVideoCloseListener implements View.OnClickListener {
    public final RewardVideoAdView adView;

    public RewardVideoCloseListener(RewardVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.countdownView.setVisibility(View.GONE);
        adView.releasePlayer();
        adView.showCloseBtn();
        ((RewardVideoCountdown) adView.presenter).finished = true;
        if (adView.callback != null) {
            adView.callback.onAdSkip();
        }
        if (adView.adPlan.isShowResultView()) {
            adView.showResultView();
        }
    }
}
