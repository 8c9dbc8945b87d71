package app.gif;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * This handler is for repainting drawable on UI thread if needed and/or invoking {@link AnimationListener} callbacks
 *
 */
public class GifInvalidateHandler extends Handler {
    /**
     * Weak reference to parent drawable
     */
    public final WeakReference<GifDrawable> drawable;

    public GifInvalidateHandler(GifDrawable drawable) {
        // Bound to the main looper, so redraws and listener callbacks run on the UI thread.
        super(Looper.getMainLooper());
        // Held weakly so that queued messages do not keep a discarded drawable alive.
        this.drawable = new WeakReference<>(drawable);
    }

    /**
     * Handles message sent to this handler by repainting view and/or invoking {@link AnimationListener}
     * callbacks
     *
     * @param msg message information containing what to do
     */
    @Override
    public void handleMessage(Message msg) {
        final GifDrawable drawable = this.drawable.get();
        if (drawable == null) {
            return;
        }
        // what == -1 requests a redraw. Any other value is a loop index passed to the listeners.
        if (msg.what == -1) {
            drawable.invalidateSelf();

        } else {
            for (final AnimationListener listener : drawable.animationListeners) {
                listener.onFrameRendered(msg.what);
            }
        }
    }
}
