/*
 * Handles the end of a vertical scroll animation started by ScrollAnimator. It marks the animator
 * busy while the animation runs. At the end, it reports a pending side swipe and animates the view
 * back to the top.
 */
package lockscreen;

import android.view.View;
import android.view.animation.Animation;

import task.thread.ThreadUtils2;

public class ScrollAnimationListener implements Animation.AnimationListener {

    public final ScrollAnimator animator;
    public final boolean notify;
    public final View view;
    public final boolean restore;

    public ScrollAnimationListener(ScrollAnimator animator, boolean notify, View view, boolean restore) {
        this.animator = animator;
        this.notify = notify;
        this.view = view;
        this.restore = restore;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 3 marks an animation in progress; onAnimationEnd sets it back to 0.
        animator.scrollState = 3;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animator.scrollState = 0;
        if(notify) {
            // pendingLeft is checked first, so when both flags are set the layout gets 0.
            if (animator.pendingLeft) {
                animator.layout.onScroll(0);
            } else if (animator.pendingRight) {
                animator.layout.onScroll(1);
            }
            // The view returns to offset 0 half a second after the notice.
            ThreadUtils2.postMainDelayed(new RestoreScrollRunnable(this), 500L);
        }
        if (restore) {
            // This passes restore=false, so the second animation ends without starting a third.
            animator.scrollVertically(view, 0, false, false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
