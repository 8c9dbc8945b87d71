/*
 * Shared, stateless error listener that only logs the Volley error message for a failed bind
 * request, so the single INSTANCE can serve every request.
 */
package ad.internal;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

// Listener for Volley request errors during WeChat bind flow.
public final class WxBindErrorListener implements JsonRequests.ErrorListener {
    public static final WxBindErrorListener INSTANCE = new WxBindErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        LogUtils.loge(null, "bindWeChat fail : " + error.getMessage());
    }
}
