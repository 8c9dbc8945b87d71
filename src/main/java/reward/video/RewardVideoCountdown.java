/*
 * Drives a reward video's countdown from its MediaPlayer. tickRunnable reposts itself on the main
 * thread each second and calls refreshProgress, which turns the play position into remaining
 * seconds for the view callback. At the end, finish() runs once and shows the close button after
 * the plan's delay. Setting stopped or finished ends the ticking, and adPlan must be set before a
 * tick that has a non-null mediaPlayer.
 */
package reward.video;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import task.thread.ThreadUtils2;

public class RewardVideoCountdown implements RewardVideoPresenter {


    public RewardVideoViewCallback listener;
    public MediaPlayer mediaPlayer;
    public boolean finished;
    public boolean stopped;
    public AdPlanDto adPlan;
    public int currentSecond;

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (stopped || finished) {
                return;
            }
            // Reposting before refreshProgress keeps the one-second cadence, and if finish() runs
            // in this tick, the next run sees finished and stops.
            ThreadUtils2.postMainDelayed(this, 1000);
            refreshProgress();
        }
    };


    public RewardVideoCountdown(RewardVideoViewCallback listener) {
        this.listener = listener;
    }

    /**
     * 刷新进度
     */
    public final void refreshProgress() {
        if (mediaPlayer != null) {
            // Durations outside 1 ms to 100 s are ignored, so no countdown is shown for them.
            if (mediaPlayer.getDuration() > 0 && mediaPlayer.getDuration() <= 100 * 1000) {

                int duration = mediaPlayer.getDuration();
                // Without a result view the countdown ends closeDelayTime seconds early: a 30000
                // ms duration with a 5 s delay at position 12400 ms gives (25000 - 12400) / 1000 =
                // 12.
                if (!adPlan.isShowResultView()) {
                    duration -= adPlan.getCloseDelayTime() * 1000;
                }
                int currentPosition = mediaPlayer.getCurrentPosition();
                currentSecond = currentPosition / 1000;

                int remainingTime = (duration - currentPosition) / 1000;
                if (currentPosition >= duration) {
                    finish();
                } else {
                    if (TextUtils.equals(adPlan.getUseWith(), "全屏视频")) {
                        if (currentPosition > adPlan.getSkipTime() * 1000) {
                            listener.showSkipView();
                        } else {
                            listener.updateCountdown(remainingTime);
                        }
                    } else {
                        listener.updateCountdown(remainingTime);
                    }
                }
            }
        }
    }

    /**
     * 播放结束
     */
    public void finish() {
        if (finished || adPlan == null) {
            return;
        }
        finished = true;

        listener.updateCountdown(0);

        // Negative delays clamp to 0, so the close button is posted at once. The null check covers
        // a skip that cleared the listener.
        long delay = Math.max(this.adPlan.getCloseDelayTime(), 0) * 1000;
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showCloseBtn();
                }
            }
        }, delay);
        if (this.adPlan.isShowResultView()) {
            listener.showResultView();
        }

    }
}
