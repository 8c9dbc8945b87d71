/*
 * Pairs registering and unregistering a broadcast receiver against a context; the implementations
 * here also drop their callback on unregister.
 */
package lockscreen;

import android.content.Context;

public interface ReceiverLifecycle {
    void register(Context context);

    void unregister(Context context);
}
