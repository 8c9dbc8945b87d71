package app.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifInfoHandle;

// An animated GIF: frames are rendered into frameBuffer on the GIF thread, drawn on the UI thread.
public class GifDrawable extends Drawable implements Animatable {
    public final GifInfoHandle infoHandle;
    public final Bitmap frameBuffer;
    public final ConcurrentLinkedQueue<AnimationListener> animationListeners = new ConcurrentLinkedQueue<>();
    public final ScheduledThreadPoolExecutor executor = GifThreadPool.InstanceHolder.instance;
    public final GifInvalidateHandler invalidateHandler = new GifInvalidateHandler(this);
    private final RenderFrameTask renderTask = new RenderFrameTask(this);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public volatile boolean running = true;
    public volatile boolean renderPaused;
    public volatile long nextFrameTime = Long.MIN_VALUE;
    public ScheduledFuture<?> renderFuture;

    public GifDrawable(Resources resources, int resourceId) throws IOException {
        this(resources.openRawResource(resourceId));
    }

    public GifDrawable(InputStream stream) throws IOException {
        infoHandle = new GifInfoHandle(stream);
        frameBuffer = Bitmap.createBitmap(infoHandle.getWidth(), infoHandle.getHeight(), Bitmap.Config.ARGB_8888);
        renderFuture = executor.schedule(renderTask, 0, TimeUnit.MILLISECONDS);
    }

    public void addAnimationListener(AnimationListener listener) {
        animationListeners.add(listener);
    }

    @Override
    public void start() {
        synchronized (this) {
            if (running) {
                return;
            }
            running = true;
        }
        renderFuture = executor.schedule(renderTask, Math.max(0, nextFrameTime - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
    }

    @Override
    public void stop() {
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
        }
        if (renderFuture != null) {
            renderFuture.cancel(false);
        }
        invalidateHandler.removeMessages(-1);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    // Back to the first frame, then playing again.
    public void reset() {
        executor.execute(new ResetFrameTask(this, this));
    }

    public void seekToFrame(final int frame) {
        executor.execute(new GifFrameTask(this) {
            @Override
            public void runTask() {
                synchronized (infoHandle) {
                    GifInfoHandle.seekToFrame(infoHandle.a, frame, frameBuffer);
                }
                invalidateHandler.sendEmptyMessageAtTime(-1, 0);
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frameBuffer, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return infoHandle.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return infoHandle.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
