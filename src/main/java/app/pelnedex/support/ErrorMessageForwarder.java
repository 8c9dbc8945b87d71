/*
 * Error listener that passes a Volley error's message to ResultCallback.onFail; that message can
 * be null when the error was built without one.
 */
package app.pelnedex.support;

import com.android.volley.VolleyError;

import net.lorralin.ResultCallback;
import volley.JsonRequests;

// Forwards VolleyError messages to callback as failure reason
public final class ErrorMessageForwarder implements JsonRequests.ErrorListener {
    public final ResultCallback callback;

    public ErrorMessageForwarder(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onFail(error.getMessage());
    }
}
