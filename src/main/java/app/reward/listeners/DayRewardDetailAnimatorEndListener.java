/*
 * Forwards the end of a reward-detail animation to the view's endListener, if one is set at that
 * moment.
 */
package app.reward.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obraren.sceneadsdk.adcore.base.views.DayRewardDetailView;

public class DayRewardDetailAnimatorEndListener extends AnimatorListenerAdapter {
    public final DayRewardDetailView detailView;

    public DayRewardDetailAnimatorEndListener(DayRewardDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Read at end time, so a listener set or cleared while the animation runs is respected. On
        // Android, a cancelled animator also ends with this call.
        DayRewardDetailView.OnEndListener listener = detailView.endListener;
        if (listener != null) {
            listener.onEnd();
        }
    }
}
