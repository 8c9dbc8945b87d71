package com.obraren.sceneadsdk.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.ads.dialog.DialogAnimationListener;

/** A dialog whose content zooms in when shown and fades out when dismissed; the window goes when the fade ends. */
public class AnimationDialog extends Dialog {
    public final View mDialogView;
    public boolean dismissing;

    public AnimationDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mDialogView);
    }

    @Override
    public void show() {
        dismissing = false;
        super.show();
        ScaleAnimation enter = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        enter.setDuration(200);
        mDialogView.startAnimation(enter);
    }

    /** Plays the exit animation; DialogAnimationListener then calls callDismiss. A dialog not showing goes at once. */
    @Override
    public void dismiss() {
        if (!isShowing()) {
            callDismiss();
            return;
        }
        if (dismissing) return;
        dismissing = true;
        AlphaAnimation exit = new AlphaAnimation(1f, 0f);
        exit.setDuration(200);
        exit.setAnimationListener(new DialogAnimationListener(this));
        mDialogView.startAnimation(exit);
    }

    public void callDismiss() {
        super.dismiss();
    }
}
