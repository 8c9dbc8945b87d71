/*
 * Volley error listener that forwards the error's message, possibly null, to its callback as a
 * string through SceneAdHelper.postStringCallback.
 */
package ad.internal;

import com.android.volley.VolleyError;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import volley.JsonRequests;

public final class ToastErrorListener implements JsonRequests.ErrorListener {
	public final ResultCallback callback;

	public ToastErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		SceneAdHelper.postStringCallback(callback, error.getMessage());
	}
}
