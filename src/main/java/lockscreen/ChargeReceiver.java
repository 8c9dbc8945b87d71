/*
 * Listens for charger and battery broadcasts, mirrors them into the shared LockScreenManager, and
 * tells the update listener to refresh. register creates and registers one receiver; unregister
 * removes it and drops the listener.
 */
package lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class ChargeReceiver implements ReceiverLifecycle {

    public BroadcastReceiver receiver;
    public LockScreenUpdateListener callback;

    public ChargeReceiver(LockScreenUpdateListener callback) {
        this.callback = callback;
    }

    @Override
    public void register(Context context) {
        // A second register call while registered does nothing, so the receiver is never
        // registered twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() == null) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    case Intent.ACTION_BATTERY_CHANGED:
                        // A missing status reads as -1, which counts as not charging.
                        final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                        // A full battery still on the charger counts as charging.
                        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                                || status == BatteryManager.BATTERY_STATUS_FULL;
                        LockScreenManager lockScreen = LockScreenComponents.getLockScreen();
                        // setClickable stores the charging flag that LockScreenState returns from
                        // isVisible.
                        lockScreen.setClickable(isCharging);
                        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                        // A missing scale defaults to 100, so a missing level of 0 gives a
                        // fraction of 0.
                        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                        lockScreen = LockScreenComponents.getLockScreen();
                        // Progress and fraction change only when the level differs from the stored
                        // one; level 45 with scale 100 gives a fraction of 0.45.
                        if (lockScreen.getProgress() != level) {
                            lockScreen = LockScreenComponents.getLockScreen();
                            lockScreen.setProgress(level);
                            lockScreen = LockScreenComponents.getLockScreen();
                            lockScreen.setScale((float) level / scale);
                        }
                        // The listener is told on every battery update, even when the level is
                        // unchanged.
                        if (callback != null) {
                            callback.updateChargeLevel();
                        }
                        break;
                    case Intent.ACTION_POWER_DISCONNECTED:
                        lockScreen = LockScreenComponents.getLockScreen();
                        lockScreen.setClickable(false);
                        if (callback != null) {
                            callback.updateChargeIcon();
                        }
                        break;
                    case Intent.ACTION_POWER_CONNECTED:
                        lockScreen = LockScreenComponents.getLockScreen();
                        // Connecting sets the flag without calling the listener.
                        lockScreen.setClickable(true);
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Battery changes are a sticky broadcast, so the current state is delivered soon after
        // this call.
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void unregister(Context context) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        // The listener is cleared even when nothing was registered. Only the constructor sets it,
        // so a later register delivers no callbacks.
        callback = null;
    }
}
