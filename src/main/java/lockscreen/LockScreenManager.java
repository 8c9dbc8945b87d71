/*
 * Fronts the lock screen. View-state calls go to a LockScreenState, and start, stop and
 * lookupValue go to a PriorityManager. It also holds two stored display flags, the config and the
 * running flag.
 */
package lockscreen;

import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

import common.AppUtils;

import java.util.concurrent.TimeUnit;

public final class LockScreenManager implements LockScreenPresenter, LockScreenView {
    public final LockScreenPresenter presenter;
    public final LockScreenView state;

    /**
     * getDelayMillis treats a null config as no delay.
     */
    public LockScreenConfig config;

    public LSContainer chargeScreenView;
    public LSContainer lockScreenView;

    public boolean showChargeScreen;
    public boolean canShowLockScreen;
    /**
     * running starts false and is changed through setRunning, which logs each change.
     */
    public boolean running = false;
    public boolean wasRunning = true;

    public LockScreenManager(LockScreenPrefs prefs) {
        presenter = new PriorityManager();
        state = new LockScreenState();
        // When nothing has been stored, charge screen display defaults to on and lock screen
        // permission defaults to off.
        showChargeScreen = prefs.preferenceStore.preferences.getBoolean("key_shown_charge_screen", true);
        canShowLockScreen = prefs.sceneStore.preferences.getBoolean("adSdkCanShowLockScreen", false);
    }

    public long getDelayMillis() {
        // config.limit is taken as minutes: a limit of 5 gives 300000 ms, and no config gives 0.
        return config == null ? 0L : TimeUnit.MINUTES.toMillis(1L) * config.limit;
    }

    @Override
    public int getProgress() {
        return state.getProgress();
    }

    @Override
    public void setProgress(int progress) {
        state.setProgress(progress);
    }

    @Override
    public float getScale() {
        return state.getScale();
    }

    @Override
    public void setScale(float scale) {
        state.setScale(scale);
    }

    @Override
    public boolean isVisible() {
        return state.isVisible();
    }

    @Override
    public void setClickable(boolean b) {
        // Stores the charging flag that isVisible returns.
        state.setClickable(b);
    }

    @Override
    public void start() {
        presenter.start();
    }

    @Override
    public void stop() {
        presenter.stop();
    }

    @Override
    public Integer lookupValue(String keyword) {
        return presenter.lookupValue(keyword);
    }

    public void setRunning(boolean running) {
        this.running = running;
        AppUtils.log("LockScreen", "setRunning:" + running);
    }
}
