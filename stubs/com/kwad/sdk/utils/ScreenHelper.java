// Stand-in for com.kwad.sdk.utils.ScreenHelper (Kuaishou ad SDK, no registry serves it): while enabled, tells its listener when the screen turns off or on.
package com.kwad.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenHelper extends BroadcastReceiver {
    public interface ScreenListener {
        void onScreenOff();

        void onScreenOn();
    }

    private final Context context;
    private ScreenListener listener;
    private boolean enabled;

    public ScreenHelper(Context context) {
        this.context = context;
    }

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    public void enable() {
        if (enabled) return;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(this, filter);
        enabled = true;
    }

    public void disable() {
        if (!enabled) return;
        context.unregisterReceiver(this);
        enabled = false;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (listener == null) return;
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) listener.onScreenOff();
        else listener.onScreenOn();
    }
}
