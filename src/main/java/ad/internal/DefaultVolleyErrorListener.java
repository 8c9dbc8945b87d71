/*
 * Stateless Volley error handler. On any error it posts a UserAccount event built with 13 on the
 * default EventBus.
 */
package ad.internal;

import com.android.volley.VolleyError;

import user.account.UserAccount;
import org.greenrobot.eventbus.EventBus;
import volley.JsonRequests;

public final class DefaultVolleyErrorListener implements JsonRequests.ErrorListener {

    /**
     * One shared instance, since the listener has no state.
     */
    public static final DefaultVolleyErrorListener INSTANCE = new DefaultVolleyErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        EventBus.getDefault().post(new UserAccount(13));
    }
}
