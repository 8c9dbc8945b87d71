/*
 * Volley error listener that discards the VolleyError and only runs the stored Runnable.
 */
package coin.async;

import com.android.volley.VolleyError;

import volley.JsonRequests;

public final class RunnableErrorResponse implements JsonRequests.ErrorListener {
    public final Runnable callback;

    @Override public final void onErrorResponse(VolleyError error) {
        callback.run();
    }

    public RunnableErrorResponse(Runnable callback) {
        this.callback = callback;
    }
}
