/*
 * Clears the ViewDragHelper's animating flag when the drag animation ends; Animator also calls
 * onAnimationEnd after a cancel, so the flag resets either way.
 */
package app.ads.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obraren.sceneadsdk.adcore.ad.view.ViewDragHelper;

public class DragHelperAnimationListener extends AnimatorListenerAdapter {

    public final ViewDragHelper helper;

    public DragHelperAnimationListener(ViewDragHelper helper) {

        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.animating = false;
    }
}
