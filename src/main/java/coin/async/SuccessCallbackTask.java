/*
 * Runnable that delivers a stored result to the caller's success listener.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

public final class SuccessCallbackTask implements Runnable {
    public final CallBackListener listener;
    public final Object result;

    public SuccessCallbackTask(CallBackListener listener, Object result) {
        this.listener = listener;
        this.result = result;
    }

    @Override public final void run() {
        // A null listener makes this a no-op, so callers may leave out the success callback.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
