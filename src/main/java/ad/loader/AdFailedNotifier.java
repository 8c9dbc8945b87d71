/*
 * Runnable that tells the loader's ad listener, if one is set, that every ad delivered for this
 * load failed, and points to earlier logs for the details.
 */
package ad.loader;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告加载失败通知
 */

public final class AdFailedNotifier implements Runnable {

    public final AdLoader loader;

    public AdFailedNotifier(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it is built, so the one set on the
        // loader at that moment is used.
        IAdListener adListener = loader.adListener;
        if (adListener != null) {
            adListener.onAdFailed("本次下发的所有广告都加载失败，出错详情，请找找前面的日志");
        }
    }
}
