/*
 * On a failed bind request, passes false to AttributionManager.onPrivacyChanged and forwards the
 * error to every queued non-null error callback. It then empties both callback lists on the
 * WeChatLoginManager, so each waiting caller is notified once.
 */
package ad.internal;

import com.android.volley.VolleyError;

import attribution.AttributionManager;
import volley.JsonRequests;

// Dispatches bind failures back to all pending Volley listeners.
public final class WxBindFailureListener implements JsonRequests.ErrorListener {
    public final WeChatLoginManager owner;

    public WxBindFailureListener(WeChatLoginManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        WeChatLoginManager manager = owner;
        AttributionManager.getInstance().onPrivacyChanged(false);
        for (JsonRequests.ErrorListener listener : manager.errorCallbacks) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        // Both lists are cleared, so queued login callbacks receive no call on this path.
        manager.loginCallbacks.clear();
        manager.errorCallbacks.clear();
    }
}
