package app.ui.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawablesTest {
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));

    @Test
    public void arrowFillsItsBoundsAndRebuildsOnlyOnResize() {
        ArrowDrawable arrow = new ArrowDrawable();
        arrow.setBounds(0, 0, 225, 225);
        arrow.draw(canvas);
        RectF bounds = new RectF();
        arrow.path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 225, 225), bounds);
        arrow.setBounds(10, 10, 235, 235);
        arrow.draw(canvas);
        assertEquals(225, arrow.lastWidth);
        arrow.setAlpha(7);
        assertEquals(7, arrow.paint.getAlpha());
    }

    @Test
    public void loadingTicksInThirtyDegreeStepsUntilStopped() {
        LoadingDrawable loading = new LoadingDrawable();
        loading.setBounds(0, 0, 200, 200);
        loading.start();
        assertTrue(loading.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1234));
        assertEquals(0, loading.rotation % 30);
        assertTrue(loading.rotation > 30);
        loading.draw(canvas);
        loading.stop();
        assertFalse(loading.isRunning());
    }
}
