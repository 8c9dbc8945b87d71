package app.gif;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifInfoHandle;

/**
 * This runnable is scheduled to GIF render threads to render another frame when needed
 *
 */
public class RenderFrameTask extends GifFrameTask {

    public RenderFrameTask(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public void runTask() {
        final GifInfoHandle renderHandle = gifDrawable.infoHandle;
        final Bitmap frameBuffer = gifDrawable.frameBuffer;
        final long renderTime;
        synchronized (renderHandle) {
            // A negative result stops the animation. Otherwise it is the delay in ms until the
            // next frame.
            renderTime = GifInfoHandle.renderFrame(renderHandle.a, frameBuffer);
        }
        if (renderTime >= 0) {
            // For example, uptime 5000 with renderTime 40 gives nextFrameTime 5040.
            gifDrawable.nextFrameTime = SystemClock.uptimeMillis() + renderTime;
            if (gifDrawable.isVisible() && gifDrawable.running && !gifDrawable.renderPaused) {
                // Removes any queued copy before rescheduling, so at most one render of this task
                // is pending.
                gifDrawable.executor.remove(this);
                gifDrawable.renderFuture = gifDrawable.executor.schedule(this, renderTime, TimeUnit.MILLISECONDS);
            }
            if (!gifDrawable.animationListeners.isEmpty()) {
                final GifInfoHandle frameHandle = gifDrawable.infoHandle;
                int currentFrame;
                synchronized (frameHandle) {
                    currentFrame = GifInfoHandle.getCurrentFrameIndex(frameHandle.a);
                }
                if (currentFrame == gifDrawable.infoHandle.b() - 1) {
                    // last frame rendered: report the finished loop to the UI thread
                    final GifInfoHandle loopHandle = gifDrawable.infoHandle;
                    int currentLoop;
                    synchronized (loopHandle) {
                        currentLoop = GifInfoHandle.getCurrentLoop(loopHandle.a);
                    }
                    if (currentLoop != 0) {
                        int loopCount;
                        synchronized (loopHandle) {
                            loopCount = GifInfoHandle.getLoopCount(loopHandle.a);
                        }
                        // Clamps the index reported after the final loop. Loop count 3 with
                        // currentLoop 3 reports 2.
                        if (currentLoop >= loopCount) {
                            currentLoop--;
                        }
                    }
                    // Delivered at nextFrameTime, so listeners hear of the loop when that frame
                    // would be shown.
                    gifDrawable.invalidateHandler.sendEmptyMessageAtTime(currentLoop, gifDrawable.nextFrameTime);
                }
            }
        } else {
            // Long.MIN_VALUE marks that no next frame is scheduled.
            gifDrawable.nextFrameTime = Long.MIN_VALUE;
            gifDrawable.running = false;
        }
        // At most one redraw message is queued. Time 0 is already past, so it is delivered as soon
        // as possible.
        if (gifDrawable.isVisible() && !gifDrawable.invalidateHandler.hasMessages(-1)) {
            gifDrawable.invalidateHandler.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
