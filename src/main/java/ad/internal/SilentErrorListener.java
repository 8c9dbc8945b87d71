/*
 * A shared error listener that ignores the Volley error and instead posts a UserAccount event with
 * code 23 on the default EventBus.
 */
package ad.internal;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import volley.JsonRequests;
import user.account.UserAccount;

/**
 * 请求失败时发送事件
 */
public final class SilentErrorListener implements JsonRequests.ErrorListener {

    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final void onErrorResponse(VolleyError e) {
        EventBus.getDefault().post(new UserAccount(23));

    }
}
