/*
 * Volley response listener that ignores the reply object and runs the stored Runnable.
 */
package coin.async;

import volley.JsonRequests;

public final class WxLoginResponse implements JsonRequests.JsonResponseListener {
    public final Runnable callback;

    @Override public final void onResponse(Object info) {
        Runnable callback = this.callback;
        callback.run();
    }

    public WxLoginResponse(Runnable callback) {
        this.callback = callback;
    }
}
