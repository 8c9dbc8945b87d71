/*
 * Handles a failed position-config request. A config cached under cacheKey goes to the controller
 * as if the request had succeeded. Only when there is none is the listener told of the failure,
 * with a code and a message.
 */
package app.pelnedex.support;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.IPositionConfigListener;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;

import lockscreen.SceneAdHelper;
import volley.JsonRequests;

// Falls back to cached config on Volley error, or reports error otherwise
public final class PositionConfigErrorListener implements JsonRequests.ErrorListener {
    public final PositionConfigController controller;
    public final String cacheKey, adPositionId;
    public final IPositionConfigListener listener;

    /**
     * Takes cacheKey before adPositionId, the reverse of PositionConfigResponseListener's
     * constructor, so check argument order when building both.
     */
    public PositionConfigErrorListener(PositionConfigController controller,
                                       String cacheKey,
                                       String adPositionId,
                                       IPositionConfigListener listener) {
        this.controller = controller;
        this.cacheKey = cacheKey;
        this.adPositionId = adPositionId;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        PositionConfigBean bean = SceneAdHelper.getCachedPositionConfig(cacheKey);
        if (bean != null) {
            controller.handlePositionConfig(adPositionId, cacheKey, listener, bean);
        } else {
            // The code stays -1 except for a StarbabaServerError, which supplies its own code and
            // gets a fixed prefix on its message.
            int code = -1;
            String message = e.getMessage();
            if (e instanceof StarbabaServerError) {
                message = "服务器异常:" + message;
                code = ((StarbabaServerError) e).getErrorCode();
            } else if (e instanceof ParseError) {
                // Append the stack trace to the message for parse failures
                StringBuilder builder = new StringBuilder();
                // Each frame is prefixed with ";", so message "m" with frames A and B becomes
                // "m;A;B", and a null message becomes "null;A;B".
                for (StackTraceElement element : e.getStackTrace()) {
                    builder.append(";");
                    builder.append(element.toString());
                }
                message = message + builder.toString();
            }
            // With no listener the failure is dropped silently.
            if (listener != null) {
                listener.onGetConfigFail(code, message);
            }
        }
    }
}
