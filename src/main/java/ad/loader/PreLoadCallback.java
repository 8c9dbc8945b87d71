/*
 * Handles the preload config response. On success with the SDK initialized, it logs the
 * concurrency count and positions and calls preload, which clears preloadRunning. On failure, or
 * before init, it clears preloadRunning itself so a later preLoadAd can run.
 */
package ad.loader;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import net.lorralin.ResultCallback;
import preload.PreLoadConfig;

public class PreLoadCallback implements ResultCallback {

    public final CachePreLoader cachePreLoader;

    public PreLoadCallback(CachePreLoader cachePreLoader) {
        this.cachePreLoader = cachePreLoader;
    }

    @Override
    public void onFail(String msg) {
        cachePreLoader.preloadRunning.set(false);
    }

    @Override
    public void onSuccess(Object object) {
        // The object comes from preLoadAd's success handler, which always passes a parsed
        // PreLoadConfig.
        PreLoadConfig desc = (PreLoadConfig) object;
        if (SceneAdSdk.hasSdkInit()) {
            LogUtils.logi("xmscenesdk_AdPreLoader", "下发的预加载广告允许同时请求数量，" + desc.concurrentCount);
            LogUtils.logi("xmscenesdk_AdPreLoader", new StringBuilder().append("预加载下发的物理广告位 ").append(desc.adPositions).toString());
            cachePreLoader.preload(desc);
            return;
        }
        LogUtils.logw(null, "请先初始化再调用 com.obraren.sceneadsdk.adcore.ad.loader.AdPreLoader.preLoadAd");
        // Without this reset preloadRunning would stay true, and every later preLoadAd call would
        // return at once.
        cachePreLoader.preloadRunning.set(false);
    }
}
