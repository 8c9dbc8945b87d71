/*
 * Volley error handler for coin requests. It broadcasts the failure and notifies the owning
 * listener.
 */
package ad.internal;

import com.android.volley.VolleyError;

import user.account.UserAccount;
import org.greenrobot.eventbus.EventBus;
import volley.JsonRequests;
import task.thread.ThreadUtils2;

public final class WalletErrorListener implements JsonRequests.ErrorListener {

    public final ListenerMarker owner;

    public WalletErrorListener(ListenerMarker owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ListenerMarker callback = owner;
        // The event is posted even when there is no owner; it carries code 13 and the error
        // message.
        EventBus.getDefault().post(new UserAccount(13, error.getMessage()));
        // The failure runnable is posted to the main thread only when an owner exists.
        if (callback != null) {
            ThreadUtils2.postMain(new CoinCallbackFailRunnable(callback, error), true);
        }
    }
}
