/*
 * Holds the application context for ad loading and hands failure text to a callback.
 * dispatchResult posts a TextDispatchTask carrying the callback and message to the main thread,
 * and does nothing when the callback is null.
 */
package ad.internal;

import android.content.Context;

import task.thread.ThreadUtils2;

public class AdLoaderImpl {

    public final Context appContext;

    public AdLoaderImpl(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    public static void dispatchResult(AdLoaderImpl loader, AdLoadCallback callback, String errorMsg) {
        if (callback != null) {
            ThreadUtils2.postMain(new TextDispatchTask(callback, errorMsg), true);
        }
    }
}
