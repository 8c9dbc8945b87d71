package app.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obraren.sceneadsdk.adcore.ad.view.CircleProgressView;
import com.obraren.sceneadsdk.adcore.ad.view.ObservableWebView;
import com.obraren.sceneadsdk.adcore.ad.view.RewardProgressView;
import com.obraren.sceneadsdk.adcore.ad.view.WebTaskProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ProgressViewsTest {
    final Context context = RuntimeEnvironment.getApplication();

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aRaiseDuringASegmentIsAnimatedByTheNextAndCompletionRunsAtOneHundred() {
        AtomicInteger circleDone = new AtomicInteger(), webDone = new AtomicInteger();
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.LinearLayout page = new android.widget.LinearLayout(activity);
        activity.setContentView(page);
        CircleProgressView circle = new CircleProgressView(activity);
        WebTaskProgressView web = new WebTaskProgressView(activity);
        page.addView(circle);
        page.addView(web);
        circle.completeCallback = circleDone::incrementAndGet;
        web.completeCallback = webDone::incrementAndGet;
        circle.addProgress(60);
        web.addProgress(60);
        // Raised while the first segment runs: the next segment takes the rest.
        circle.addProgress(70);
        web.addProgress(30);
        idle(2000);
        assertEquals(100, circle.progress, 0.01);
        assertEquals(90, web.progress, 0.01);
        assertTrue(circleDone.get() > 0);
        assertEquals(0, webDone.get());
        web.addProgress(10);
        idle(1000);
        assertTrue(webDone.get() > 0);
    }

    @Test
    public void theRewardBarSlidesAndItsShineLoopsUntilStopped() {
        RewardProgressView bar = new RewardProgressView(context);
        bar.animateProgress(50);
        bar.animateSecondaryProgress(80);
        assertTrue(bar.animating);
        idle(500);
        assertFalse(bar.animating);
        assertEquals(50, bar.progress, 0.01);
        assertEquals(80, bar.secondaryProgress, 0.01);
        bar.startShine();
        assertTrue(bar.loopAnimating);
        bar.maskAnimator.end();
        assertTrue(bar.maskAnimator.isRunning());
        bar.stopShine();
        assertFalse(bar.maskAnimator.isRunning());
    }

    static boolean touch(ObservableWebView view, int... actions) {
        long t = SystemClock.uptimeMillis();
        for (int a : actions) view.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 10, 10, 0));
        return true;
    }

    @Test
    public void theWebViewHearsTapsButNotScrolls() {
        ObservableWebView webView = new ObservableWebView(context);
        AtomicInteger clicks = new AtomicInteger();
        webView.clickListener = v -> clicks.incrementAndGet();
        touch(webView, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(1, clicks.get());
        int m = MotionEvent.ACTION_MOVE;
        touch(webView, MotionEvent.ACTION_DOWN, m, m, m, m, m, m, MotionEvent.ACTION_UP);
        assertEquals(1, clicks.get());
    }
}
