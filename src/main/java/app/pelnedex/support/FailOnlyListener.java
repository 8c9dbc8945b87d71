/*
 * Error listener that reports every failure as onFail(null) and drops the error, so callers cannot
 * tell timeouts, server and parse errors apart.
 */
package app.pelnedex.support;

import com.android.volley.VolleyError;

import net.lorralin.ResultCallback;
import volley.JsonRequests;

// Reports failure with null message regardless of VolleyError
public final class FailOnlyListener implements JsonRequests.ErrorListener {
    public final ResultCallback callback;

    public FailOnlyListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onFail(null);
    }
}
