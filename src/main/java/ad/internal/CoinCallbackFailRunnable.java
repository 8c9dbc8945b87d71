/*
 * Delivers an add-coin failure. When run, it passes the Volley error's message to the failure
 * callback held by the AddCoinListener.
 */
package ad.internal;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.coin.AddCoinListener;

/**
 * 回调加币接口失败
 */
public final class CoinCallbackFailRunnable implements Runnable {

    public final ListenerMarker marker;

    public final VolleyError error;

    public CoinCallbackFailRunnable(ListenerMarker a, VolleyError e) {
        this.marker = a;
        this.error = e;
    }

    @Override
    public final void run() {
        ListenerMarker marker = this.marker;
        String message = this.error.getMessage();
        // The marker is cast to AddCoinListener, so any other ListenerMarker makes run throw
        // ClassCastException. A null callback is skipped.
        IUserService.IAddCoinCallback callback = ((AddCoinListener) marker).callback;
        if (callback != null) {
            callback.onFail(message);
        }
    }
}
