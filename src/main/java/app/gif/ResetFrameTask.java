package app.gif;

import pl.droidsonroids.gif.GifInfoHandle;

/**
 * This runnable is scheduled to GIF render threads to reset GIF to it's first frame
 *
 */
public class ResetFrameTask extends GifFrameTask {

    public final GifDrawable drawable;

    public ResetFrameTask(GifDrawable gifDrawable, GifDrawable gif) {
        super(gif);
        drawable = gifDrawable;
    }

    @Override
    public void runTask() {
        final GifInfoHandle infoHandle = drawable.infoHandle;
        final boolean reset;
        // Native calls on the handle are serialized by locking on it, as the render task also
        // does.
        synchronized (infoHandle) {
            reset = GifInfoHandle.reset(infoHandle.a);
        }
        // Playback restarts only when the native reset succeeded.
        if (reset) {
            drawable.start();
        }
    }
}
