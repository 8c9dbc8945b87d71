/*
 * Callback that NoticeReceiver uses to close this app's lock screen when another app takes
 * precedence.
 */
package lockscreen;

public interface ScreenCloseable {
    void close();
}
