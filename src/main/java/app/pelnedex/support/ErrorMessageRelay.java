/*
 * Reports a Volley failure by handing its message, possibly null, to onFail, behaving the same as
 * ErrorMessageForwarder.
 */
package app.pelnedex.support;

import com.android.volley.VolleyError;

import net.lorralin.ResultCallback;
import volley.JsonRequests;

// Forwards VolleyError message to ResultCallback.onFail
public final class ErrorMessageRelay implements JsonRequests.ErrorListener {
    public final ResultCallback callback;

    public ErrorMessageRelay(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onFail(error.getMessage());
    }
}
