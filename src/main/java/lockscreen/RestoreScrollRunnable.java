/*
 * Animates the listener's view back to vertical scroll 0 without notifying or chaining another
 * restore. ScrollAnimationListener posts it 500 ms after a notifying scroll ends.
 */
package lockscreen;

public class RestoreScrollRunnable implements Runnable {
    public final ScrollAnimationListener listener;

    public RestoreScrollRunnable(ScrollAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.animator.scrollVertically(listener.view, 0, false, false);
    }
}
