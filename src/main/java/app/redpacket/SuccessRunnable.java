/*
 * Runnable that calls onSuccess on the stored RequestCallback when run; a null callback makes it a
 * no-op.
 */
package app.redpacket;

public final class SuccessRunnable implements Runnable {
    public final RequestCallback callback;

    @Override
    public final void run() {
        RequestCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public SuccessRunnable(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }
}
