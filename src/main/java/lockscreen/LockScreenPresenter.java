/*
 * Contract for the part of the lock screen that starts, stops and answers lookupValue queries by
 * keyword.
 */
package lockscreen;

public interface LockScreenPresenter {
    Integer lookupValue(String str);

    void start();

    void stop();
}
