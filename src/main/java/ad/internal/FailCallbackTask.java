/*
 * Runnable that, when run, hands the stored message to the AdLoadListener's onFail. The caller
 * chooses the thread it is posted to.
 */
package ad.internal;

public class FailCallbackTask implements Runnable {

    public final AdLoadListener callback;
    public final String message;

    public FailCallbackTask(AdLoadListener callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.onFail(message);
    }
}
