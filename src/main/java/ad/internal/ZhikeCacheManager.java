/*
 * Holds the application context and a CoreService built from it for ad asset cache downloads.
 * There is a static volatile slot for a shared instance, but the constructor does not fill it.
 */
package ad.internal;

import android.content.Context;

/**
 * 广告素材资源缓存下载管理<p/>
 *
 */
public class ZhikeCacheManager {

    public static volatile ZhikeCacheManager instance;
    public final CoreService downloadManager;
    public Context appContext;

    public ZhikeCacheManager(Context context) {
        // Keeping the application context rather than the given one means no Activity is held by
        // this long-lived manager.
        appContext = context.getApplicationContext();
        downloadManager = new CoreService(appContext);
    }

}
