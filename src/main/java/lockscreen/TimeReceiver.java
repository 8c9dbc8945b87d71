/*
 * Registers for the minute tick broadcast and asks the update listener to refresh the clock.
 * register and unregister follow the same pattern as ChargeReceiver.
 */
package lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class TimeReceiver implements ReceiverLifecycle {

    public BroadcastReceiver receiver;
    public LockScreenUpdateListener callback;

    public TimeReceiver(LockScreenUpdateListener callback) {
        this.callback = callback;
    }

    @Override
    public void register(Context context) {
        // If a receiver is already registered this returns, so only one receiver is ever active.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                // The filter holds only the tick action, so this check just guards against other
                // intents.
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    if (callback != null) {
                        callback.updateTime();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // The system sends the tick once a minute, and only to receivers registered in code like
        // this one.
        filter.addAction(Intent.ACTION_TIME_TICK);
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void unregister(Context context) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        // Only the constructor sets the callback, so after unregister a new register never updates
        // the clock.
        callback = null;
    }
}
