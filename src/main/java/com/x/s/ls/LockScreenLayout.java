package com.x.s.ls;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import lockscreen.ScrollAnimator;

// The lock screen's swipeable layout: its content view scrolls, ScrollAnimator reports where a swipe ended.
public class LockScreenLayout extends FrameLayout {
    public final FrameLayout scrollView;
    public final ScrollAnimator scrollAnimator;
    public int lastScroll = -1;

    public LockScreenLayout(Context context) {
        super(context);
        scrollView = new FrameLayout(context);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollAnimator = new ScrollAnimator(this);
    }

    // 0: swiped to the left button, 1: to the right button, 2: swiped away sideways.
    public void onScroll(int direction) {
        lastScroll = direction;
    }

    public FrameLayout getScrollView() {
        return scrollView;
    }

    public void startScroll(Animation animation) {
        scrollView.startAnimation(animation);
    }
}
