/*
 * Callbacks the broadcast receivers use to ask the lock screen UI to refresh its charge icon,
 * charge level or clock.
 */
package lockscreen;

public interface LockScreenUpdateListener {
    void updateChargeIcon();
    void updateChargeLevel();
    void updateTime();
}
