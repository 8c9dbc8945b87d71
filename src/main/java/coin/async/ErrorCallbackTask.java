/*
 * Runnable that converts a VolleyError into a CommonResp and delivers it to the caller's error
 * listener.
 */
package coin.async;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CommonResp;

public final class ErrorCallbackTask implements Runnable {
    public final CallBackErrorListener errorListener;
    public final VolleyError error;

    public ErrorCallbackTask(CallBackErrorListener errorListener, VolleyError error) {
        this.errorListener = errorListener;
        this.error = error;
    }

    @Override public final void run() {
        // A null listener makes this a no-op, so callers may leave out the error callback.
        if (errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
    }

}
