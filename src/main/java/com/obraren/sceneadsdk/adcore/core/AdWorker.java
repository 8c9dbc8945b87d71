package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.IPositionConfigListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoaderFactory;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.internal.AdCachePool;
import ad.internal.CachedAdLoader;
import ad.internal.GlobalConfigManager;
import ad.loader.AdLoaderStratifyGroup;
import ad.loader.CacheLoadStratifyGroup;
import ad.loader.CachePreLoader;
import ad.loader.CascadeStratifyGroup;
import ad.loader.StratifyGroup;
import ad.sdk.internal.AdShowRunnable;
import ad.sdk.internal.EcpmFallbackNotifier;
import ad.sdk.internal.MessageFailNotifier;
import ad.sdk.internal.PositionFailNotifier;
import ad.sdk.internal.VirtualPositionRegistry;
import ad.stats.AdProductInfo;
import task.thread.ThreadUtils2;

/**
 * Loads and shows the ad of one product ad position. load() asks the position config, then serves
 * an ad of the cache pool or builds the stratify groups (waterfall and bidding) and loads them;
 * show() shows what loaded. The other modes fill the cache pool or share the load of a virtual
 * position.
 */
public class AdWorker {
    public static final String AD_LOG_TAG2 = "xmscenesdk_AD_LOAD";
    static final int NORMAL = 0, CACHE = 1, PUSH_CACHE = 2, FILL_HIGH_ECPM = 3, FILL_VAD_POS_ID_CACHE = 4,
            VAD_POS_ID_REQUEST = 5, LOAD_VAD_POS_ID_HOST = 6;

    /** The product's ad position id. */
    public String a;
    /** The SDK's ad position id the product id maps to. */
    public String b;
    /** The caller's listener. */
    public IAdListener f;
    /** More listeners of the load, e.g. the virtual position host's. */
    public final List<IAdListener> g = new CopyOnWriteArrayList<>();
    /** The head of the stratify groups of the current load. */
    public StratifyGroup h;

    public final Context context;
    public final AdProductInfo productInfo;
    public final AdWorkerParams params;
    int mode = NORMAL;
    boolean destroyed;
    String vAdPosId;
    PositionConfigBean positionConfig;
    int unitRequestNum, loadedSuccessCount;
    final StringBuilder debugMessage = new StringBuilder();
    final IAdListener dispatcher = new Dispatcher();

    public AdWorker(Context context, AdProductInfo productInfo, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.productInfo = productInfo;
        this.params = params != null ? params : productInfo.getParams();
        this.f = listener;
        this.a = productInfo.getAdProductId();
        this.b = a;
    }

    public AdWorker(Context context, AdProductInfo productInfo) {
        this(context, productInfo, null, null);
    }

    /** A worker that loads for the cache pool of the given worker's position. */
    public static AdWorker newCacheAdWorker(AdWorker worker) {
        AdWorker cacheWorker = new AdWorker(worker.context, worker.productInfo, worker.params, null);
        cacheWorker.b = worker.b;
        cacheWorker.vAdPosId = worker.vAdPosId;
        return cacheWorker;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        if (h != null) {
            h.destroy();
            h = null;
        }
        if (isCacheMode()) {
            mode = NORMAL;
        }
        b = GlobalConfigManager.SingletonHolder.INSTANCE.getSceneAdId(a);
        String sessionId = UUID.randomUUID().toString();
        long start = SystemClock.elapsedRealtime();
        PositionConfigController.getInstance(context).requestConfig(a, b, new b_2(sessionId, this, start));
    }

    /** Fills the pool: with everything when it's empty, else only with ads above its lowest ecpm. */
    public void loadPushCache() {
        mode = getLowestEcmp() == null ? PUSH_CACHE : FILL_HIGH_ECPM;
        load();
    }

    public void loadFillVADPosIdCache() {
        mode = FILL_VAD_POS_ID_CACHE;
        load();
    }

    /** A waiting worker of a virtual position takes the ad its host loaded. */
    public void loadVAdPosIdRequest(AdLoader hostLoader) {
        mode = VAD_POS_ID_REQUEST;
        loadFrom(hostLoader, hostLoader.getSessionId());
    }

    public void setLoadVAdPosIdHostRequest() {
        mode = LOAD_VAD_POS_ID_HOST;
    }

    public void show(Activity activity) {
        show(activity, 0);
    }

    public void show(Activity activity, int index) {
        ThreadUtils2.postMain(new AdShowRunnable(this, activity, index), false);
        if (h != null && isNormalMode()) {
            CachePreLoader.SingletonHolder.instance.fillCachePool(h, true);
        }
    }

    /** True when an ad loaded and has not been shown yet. */
    public boolean isReady() {
        AdLoader loader = getSucceedLoader();
        return !destroyed && loader != null && !loader.isHasTransferShow();
    }

    public void destroy() {
        destroyed = true;
        if (h != null) {
            h.destroy();
            h = null;
        }
        f = null;
        g.clear();
    }

    public boolean isDestroy() {
        return destroyed;
    }

    /** The ad a show would show: with a bidding group, the one bidding settled on (as StratifyGroup.show does). */
    public AdLoader getSucceedLoader() {
        StratifyGroup group = h instanceof CascadeStratifyGroup && ((CascadeStratifyGroup) h).competeGroup != null
                ? ((CascadeStratifyGroup) h).competeGroup : h;
        return group != null ? group.getSucceedLoader() : null;
    }

    public String getCacheKey() {
        return vAdPosId != null && !vAdPosId.isEmpty() ? vAdPosId : b;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    /** The lowest ecpm among the ads in this position's pool; null when the pool is empty. */
    public Double getLowestEcmp() {
        ConcurrentSkipListSet<CachedAdLoader> loaders = AdCachePool.InstanceHolder.instance.cacheMap.get(getCacheKey());
        Double lowest = null;
        if (loaders != null) {
            for (CachedAdLoader cached : loaders) {
                if (!cached.isExpired() && (lowest == null || cached.loader.getEcpm() < lowest)) {
                    lowest = cached.loader.getEcpm();
                }
            }
        }
        return lowest;
    }

    public void setAdListener(IAdListener listener) {
        f = listener;
    }

    public IAdListener getADListener() {
        return f;
    }

    public void addUnitRequestNum(String unitId) {
        unitRequestNum++;
    }

    public void addAdLoadedSuccessCount(String unitId) {
        loadedSuccessCount++;
    }

    public void uploadAdUnitRequestEvent(String unitId) {
        appendDebugMessage("请求数：" + unitRequestNum + "，填充数：" + loadedSuccessCount);
    }

    public void appendDebugMessage(String message) {
        debugMessage.append(message).append('\n');
    }

    public String getDebugMessage() {
        return debugMessage.toString();
    }

    public boolean isNormalMode() {
        return mode == NORMAL;
    }

    public boolean isCacheMode() {
        return mode == CACHE;
    }

    public boolean isPushCacheMode() {
        return mode == PUSH_CACHE;
    }

    public boolean isFillHighEcpmMode() {
        return mode == FILL_HIGH_ECPM;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return mode == FILL_VAD_POS_ID_CACHE;
    }

    public boolean isVAdPosIdRequestMode() {
        return mode == VAD_POS_ID_REQUEST;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return mode == LOAD_VAD_POS_ID_HOST;
    }

    /** Serves one ad already loaded (from the pool or a virtual position's host) through a cache group. */
    void loadFrom(AdLoader loader, String sessionId) {
        CacheLoadStratifyGroup group = new CacheLoadStratifyGroup(groupParams(sessionId));
        group.addLoader(loader);
        h = group;
        group.load();
    }

    AdLoaderStratifyGroup groupParams(String sessionId) {
        AdLoaderStratifyGroup p = new AdLoaderStratifyGroup();
        p.targetWorker = this;
        p.adPositionId = b;
        p.listener = dispatcher;
        p.context = context;
        p.workerParams = params;
        p.sessionId = sessionId;
        if (positionConfig != null) {
            p.stgId = positionConfig.getStgId();
            p.adPositionType = positionConfig.getAdPositionType();
        }
        return p;
    }

    /** The position config's answer to one load. */
    public static class b_2 implements IPositionConfigListener {
        /** The load's session (ad unit) id. */
        public final String a;
        public final AdWorker b;
        final long start;

        b_2(String sessionId, AdWorker worker, long start) {
            a = sessionId;
            b = worker;
            this.start = start;
        }

        @Override
        public void onGetConfigSuccess(PositionConfigBean bean) {
            AdWorker w = b;
            if (w.destroyed) {
                return;
            }
            w.positionConfig = bean;
            w.vAdPosId = bean.getVAdPosId();
            if (bean.isEmpty()) {
                ThreadUtils2.postMain(new PositionFailNotifier(this, bean), false);
                return;
            }
            if (w.isNormalMode()) {
                if (VirtualPositionRegistry.RegistryHolder.instance.addVirtualPositionWorker(w.vAdPosId, w)) {
                    return;
                }
                AdLoader cached = AdCachePool.InstanceHolder.instance.getCachedLoader(w.getCacheKey());
                if (cached != null) {
                    w.mode = CACHE;
                    w.loadFrom(cached, a);
                    return;
                }
            }
            boolean fill = w.isPushCacheMode() || w.isFillHighEcpmMode() || w.isFillVAdPosIdCacheMode();
            StratifyGroup group = AdLoaderFactory.createLoaderStratifyGroup(a, fill, w.context, w, w.b, bean,
                    w.dispatcher, w.params, w.productInfo, SystemClock.elapsedRealtime() - start);
            if (group == null) {
                ThreadUtils2.postMain(new EcpmFallbackNotifier(this), false);
                return;
            }
            w.h = group;
            group.load();
        }

        @Override
        public void onGetConfigFail(int code, String message) {
            ThreadUtils2.postMain(new MessageFailNotifier(this, message), false);
        }
    }

    /** Hands each callback of the load and show to the caller's listener and the extra ones. */
    class Dispatcher implements IAdListener {
        @Override
        public void onAdLoaded() {
            if (f != null) f.onAdLoaded();
            for (IAdListener l : g) l.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            if (f != null) f.onAdFailed(msg);
            for (IAdListener l : g) l.onAdFailed(msg);
        }

        @Override
        public void onAdClicked() {
            if (f != null) f.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            if (f != null) f.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            if (f != null) f.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            if (f != null) f.onAdClosed();
        }

        @Override
        public void onRewardFinish() {
            if (f != null) f.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            if (f != null) f.onSkippedVideo();
        }

        @Override
        public void onVideoFinish() {
            if (f != null) f.onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
            if (f != null) f.onStimulateSuccess();
        }
    }
}
