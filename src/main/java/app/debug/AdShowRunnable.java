/*
 * Opens a page of ad-type display entries when run. It builds an AdShowDebug from the panel's
 * activity and takes the store from SceneAdHelper.resetCacheStore. It then adds one model holding
 * AdShowDebug's four items and shows it.
 */
package app.debug;

import com.blankj.utilcode.util.Utils;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.sceneadsdk.debug.AdShowDebug;

import cache.CacheStore;
import lockscreen.SceneAdHelper;

public final class AdShowRunnable implements Runnable {

    public final DebugPanel owner;

    public AdShowRunnable(DebugPanel debugPanel) {
        this.owner = debugPanel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdShowDebug adShowDebug = new AdShowDebug(owner.holder.activity);

        CacheStore cacheStore = SceneAdHelper.resetCacheStore(Utils.getApp());
        cacheStore.models.add(DebugModel.newDebugModel(Utils.getApp(), "各种广告类型展示").appendItem(adShowDebug.d).appendItem(adShowDebug.c).appendItem(adShowDebug.b).appendItem(adShowDebug.a));
        cacheStore.show();
    }
}
