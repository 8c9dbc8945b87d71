/*
 * Stateless shared error listener that ignores the error details and, on any request failure,
 * posts a UserAccount event with code 3 on the default EventBus.
 */
package ad.internal;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import volley.JsonRequests;
import user.account.UserAccount;

/**
 * 访问失败
 *
 */
public final class ErrorEventCallback implements JsonRequests.ErrorListener {
    public static final ErrorEventCallback INSTANCE = new ErrorEventCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
        final UserAccount event = new UserAccount(3);
        EventBus.getDefault().post(event);
    }
}
