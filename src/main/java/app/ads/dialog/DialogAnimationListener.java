/*
 * Dismisses an AnimationDialog once the animation it listens to finishes; start and repeat events
 * are ignored, and the dismiss call is posted to the dialog's view instead of being made inside
 * the end callback.
 */
package app.ads.dialog;

import android.view.animation.Animation;

import com.obraren.sceneadsdk.base.dialog.AnimationDialog;

public class DialogAnimationListener implements Animation.AnimationListener {

    public final AnimationDialog dialog;

    public DialogAnimationListener(AnimationDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AnimationDialog animationDialog = dialog;

        // Posting queues callDismiss on the view's UI message queue, so it runs only after this
        // end callback has returned.
        animationDialog.mDialogView.post(new Runnable() {
            @Override
            public void run() {
                AnimationDialog animationDialog = dialog;
                animationDialog.callDismiss();
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
