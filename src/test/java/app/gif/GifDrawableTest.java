package app.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GifDrawableTest {
    // three.gif: 2x2, frames red/green/blue for 100/200/300 ms, looping twice.
    private GifDrawable open() throws Exception {
        return new GifDrawable(getClass().getResourceAsStream("three.gif"));
    }

    private static void drain(GifDrawable gif) throws Exception {
        gif.executor.submit(() -> { }).get();
    }

    @Test
    public void decodesAnimatesBothLoopsThenStops() throws Exception {
        GifDrawable gif = open();
        List<Integer> loops = new ArrayList<>();
        gif.addAnimationListener(loops::add);
        assertEquals(2, gif.getIntrinsicWidth());
        long start = System.currentTimeMillis();
        while (gif.running && System.currentTimeMillis() - start < 5000) {
            Thread.sleep(20);
        }
        assertFalse(gif.running);
        // two loops of 100 + 200 + 300 ms, the last frame's wait included
        assertEquals(1200, System.currentTimeMillis() - start, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(0, 1), loops);
        assertEquals(0xff0000ff, gif.frameBuffer.getPixel(1, 1));
    }

    @Test
    public void savedStateRestoresTheFrame() throws Exception {
        GifDrawable gif = open();
        gif.stop();
        gif.seekToFrame(1);
        drain(gif);
        Parcel parcel = Parcel.obtain();
        new GifSavedState(android.view.View.BaseSavedState.EMPTY_STATE, gif, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GifSavedState restored = GifSavedState.CREATOR.createFromParcel(parcel);
        GifDrawable other = open();
        other.stop();
        drain(other);
        restored.restoreState(other, 0);
        drain(other);
        assertEquals(0xff00ff00, other.frameBuffer.getPixel(0, 0));
    }

    @Test(expected = IllegalArgumentException.class)
    public void loopCountOutOfRangeIsRefused() throws Exception {
        GifViews.setLoopCount(70000, open());
    }
}
