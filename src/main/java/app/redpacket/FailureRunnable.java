/*
 * Runnable that, when run, reports the stored exception's message to the stored RequestCallback
 * through onFail; a null callback makes it a no-op.
 */
package app.redpacket;

public final class FailureRunnable implements Runnable {
    public final RequestCallback callback;
    public final Exception exception;

    @Override
    public final void run() {
        RequestCallback callback = this.callback;
        if (callback != null) {
            String msg = this.exception.getMessage();
            callback.onFail(msg);
        }
    }

    public FailureRunnable(RequestCallback callback, Exception ex) {
        this.callback = callback;
        this.exception = ex;
    }
}
