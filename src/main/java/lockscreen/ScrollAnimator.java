/*
 * Runs the lock screen's scroll animations on a view through LockScreenLayout. Each scroll
 * captures the current offset as its start, updates scrollX or scrollY on every frame, and hands
 * the Animation to layout.startScroll. scrollState is 3 while an animation runs and 0 when idle.
 * Vertical scrolls pass their end handling to ScrollAnimationListener.
 */
package lockscreen;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.x.s.ls.LockScreenLayout;
import com.x.s.ls.R;

import common.AppUtils;
import text.TextBuilder;

public class ScrollAnimator {

    public final LockScreenLayout layout;
    /**
     * Read in pixels from a dimension resource; touchSlop is the platform's scaled touch slop for
     * this device.
     */
    public final int clickMoveDistance;
    public final int touchSlop;

    public int scrollState = 0;
    /**
     * ScrollAnimationListener reads these when a notifying vertical scroll ends, to choose which
     * side the layout is told about.
     */
    public boolean pendingLeft = false;
    public boolean pendingRight = false;
    public float scrollX;
    public float scrollY;
    public float currentX;
    public float currentY;
    public float startOffsetX;
    public float startOffsetY;

    public ScrollAnimator(LockScreenLayout layout) {
        this.layout = layout;
        Context appContext = AppUtils.getContext();
        this.clickMoveDistance = appContext.getResources().getDimensionPixelSize(R.dimen.ls_sdk_function_button_click_move_distance);
        this.touchSlop = ViewConfiguration.get(appContext).getScaledTouchSlop();
    }

    public final void scrollHorizontally(final View view, final int target, final boolean notify) {
        if (view == null) {
            return;
        }
        // Captured once, so each frame interpolates from the offset at call time, even if an
        // earlier animation was cut short.
        final float origin = scrollX;
        Animation scrollAnim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                scrollX = TextBuilder.lerp(target, origin, interpolatedTime, origin);
                // The sign is flipped, so a positive scrollX moves the content right.
                view.scrollTo((int)-scrollX, 0);
            }
        };
        scrollAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                scrollState = 3;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollState = 0;
                if (notify) {
                    // 2 tells the layout that a horizontal scroll finished, unlike the 0 and 1
                    // sent after vertical scrolls.
                    layout.onScroll(2);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The duration scales with distance over the scroll view's width: moving 540 pixels on a
        // 1080-wide view takes 500 ms, and a full width takes 1 s.
        scrollAnim.setDuration((long)(1000.0f * (Math.abs(target - origin) / layout.getScrollView().getMeasuredWidth())));
        // Starts fast and eases out toward the end.
        scrollAnim.setInterpolator(new LinearOutSlowInInterpolator());
        layout.startScroll(scrollAnim);
    }


    public final void scrollVertically(final View view, final int target, final boolean notify, final boolean restore) {
        if (view == null) {
            return;
        }
        // Same start capture as scrollHorizontally, on the vertical axis.
        final float origin = scrollY;
        Animation scrollAnim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                scrollY = TextBuilder.lerp(target, origin, interpolatedTime, origin);
                // Unlike the horizontal case, the offset is used without flipping its sign.
                view.scrollTo(0, (int)scrollY);
            }
        };
        scrollAnim.setAnimationListener(new ScrollAnimationListener(this, notify, view, restore));
        // The duration uses the scroll view's height: 960 pixels on a 1920-tall view takes 500 ms,
        // and a target equal to the current offset gives 0 ms.
        scrollAnim.setDuration((long)(1000.0f * (Math.abs(target - origin) / layout.getScrollView().getMeasuredHeight())));
        scrollAnim.setInterpolator(new LinearOutSlowInInterpolator());
        layout.startScroll(scrollAnim);
    }

}
