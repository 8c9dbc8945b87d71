package com.obraren.sceneadsdk.support.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.widget.ImageView;

/** The reward gift: it pops up and back, then tells its listener the animation ended. */
public class CommonRewardGiftView extends ImageView {
    public CommonRewardGiftView(Context context) {
        super(context);
    }

    public ObjectAnimator play(final IAnimationListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.3f, 1f), PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.3f, 1f)).setDuration(600);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onEnd();
            }
        });
        animator.start();
        return animator;
    }

    public interface IAnimationListener {
        void onEnd();
    }
}
