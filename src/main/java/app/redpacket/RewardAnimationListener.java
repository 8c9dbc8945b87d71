/*
 * Clears the presenter's animating flag when an animation ends or is cancelled, so both ways of
 * stopping leave the flag false.
 */
package app.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RewardAnimationListener extends AnimatorListenerAdapter {
    public final RedPacketProgressPresenter presenter;

    @Override
    public void onAnimationCancel(Animator animation) {
        this.presenter.animating = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.presenter.animating = false;
    }

    public RewardAnimationListener(RedPacketProgressPresenter redPacketProgressPresenter) {
        super();
        this.presenter = redPacketProgressPresenter;
    }
}
