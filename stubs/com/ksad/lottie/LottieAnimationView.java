// Stand-in for com.ksad.lottie.LottieAnimationView (the Kuaishou SDK's renamed copy of Lottie, no registry serves it): the served Lottie view under the copy's obfuscated member names.
package com.ksad.lottie;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

public class LottieAnimationView extends com.airbnb.lottie.LottieAnimationView {
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(Animator.AnimatorListener listener) {
        addAnimatorListener(listener);
    }

    public void b() {
        playAnimation();
    }

    public void d() {
        cancelAnimation();
    }

    public void e() {
        pauseAnimation();
    }
}
