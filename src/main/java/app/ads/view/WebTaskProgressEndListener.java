/*
 * Chains WebTaskProgressView animations: whenever one ends with currentProgress still below
 * targetProgress, the next is started on a later UI pass through the view's static
 * startNextAnimation.
 */
package app.ads.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obraren.sceneadsdk.adcore.ad.view.WebTaskProgressView;

public class WebTaskProgressEndListener extends AnimatorListenerAdapter {
    public final WebTaskProgressView view;


    public WebTaskProgressEndListener(WebTaskProgressView view) {
        this.view = view;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        final WebTaskProgressView webTaskProgressView = view;
        if (webTaskProgressView.currentProgress < view.targetProgress) {
            // Posting defers the restart until this end callback has returned.
            webTaskProgressView.post(new Runnable() {
                @Override
                public void run() {
                    WebTaskProgressView.startNextAnimation(webTaskProgressView);
                }
            });
        }
    }

    /**
     * Empty, because a cancel is still followed by onAnimationEnd, which alone decides whether to
     * chain.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

}
