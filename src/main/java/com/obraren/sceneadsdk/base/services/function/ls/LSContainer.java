package com.obraren.sceneadsdk.base.services.function.ls;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.x.s.ls.LockScreenLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import lockscreen.ChargeReceiver;
import lockscreen.LockScreenComponents;
import lockscreen.LockScreenManager;
import lockscreen.LockScreenUpdateListener;
import lockscreen.ScreenCloseable;
import lockscreen.TimeReceiver;

// The lock (or charge) screen: clock and charge level, kept current by the time-tick and charge receivers; a sideways swipe closes it.
public class LSContainer extends LockScreenLayout implements LockScreenUpdateListener, ScreenCloseable {
    public final TextView timeView;
    public final TextView chargeView;
    public ChargeReceiver chargeReceiver;
    public TimeReceiver timeReceiver;

    public LSContainer(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        timeView = new TextView(context);
        chargeView = new TextView(context);
        column.addView(timeView);
        column.addView(chargeView);
        getScrollView().addView(column);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        chargeReceiver = new ChargeReceiver(this);
        chargeReceiver.register(getContext());
        timeReceiver = new TimeReceiver(this);
        timeReceiver.register(getContext());
        LockScreenComponents.getLockScreen().setRunning(true);
        LockScreenComponents.getPrefs().addLockTimeToday();
        LockScreenComponents.getStatsTracker().onEvent("lock_screen_show", LockScreenComponents.getJsonBuilder().put("times", LockScreenComponents.getPrefs().getLockTimesToday()).build());
        updateTime();
        updateChargeIcon();
    }

    @Override
    protected void onDetachedFromWindow() {
        chargeReceiver.unregister(getContext());
        timeReceiver.unregister(getContext());
        LockScreenComponents.getLockScreen().setRunning(false);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScroll(int direction) {
        super.onScroll(direction);
        if (direction == 2) {
            close();
        }
    }

    @Override
    public void updateChargeIcon() {
        LockScreenManager lockScreen = LockScreenComponents.getLockScreen();
        chargeView.setText((lockScreen.isVisible() ? "充电中 " : "") + lockScreen.getProgress() + "%");
    }

    @Override
    public void updateChargeLevel() {
        updateChargeIcon();
    }

    @Override
    public void updateTime() {
        timeView.setText(new SimpleDateFormat("HH:mm").format(new Date()));
    }

    @Override
    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
