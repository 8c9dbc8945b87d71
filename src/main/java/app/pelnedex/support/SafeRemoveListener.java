/*
 * Wraps an OnRemoveListener so a remove event with a null target does nothing and any Exception
 * the target throws is swallowed; Errors, which are not Exceptions, still propagate.
 */
package app.pelnedex.support;

import com.obraren.sceneadsdk.adcore.ad.view.ObservableRemoveView;

// Forwards remove events to the wrapped listener, ignoring any exception it throws
public final class SafeRemoveListener implements ObservableRemoveView.OnRemoveListener {
    public final ObservableRemoveView.OnRemoveListener listener;

    public SafeRemoveListener(ObservableRemoveView.OnRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRemove() {
        ObservableRemoveView.OnRemoveListener l = listener;
        if (l != null) {
            try {
                l.onRemove();
            } catch (Exception ignored) {}
        }
    }
}
