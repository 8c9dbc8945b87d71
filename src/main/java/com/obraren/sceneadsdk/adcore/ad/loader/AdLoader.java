package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.Map;

import ad.loader.ExceptionStatReporter;
import ad.loader.LoadFinishTask;
import ad.loader.LoadProcessTask;
import ad.loader.StratifyGroup;
import ad.stats.AdProductInfo;
import task.thread.ThreadUtils2;

/**
 * One ad source of a position: a node of its stratify group's list. A subclass loads its network's
 * ad in loadAfterInit and reports through adListener (onAdLoaded, or loadNext on failure), and
 * shows it in doShow. The group hears the result through LoadFinishTask / LoadProcessTask; the
 * show callbacks go on to the worker's listener.
 */
public abstract class AdLoader {
    public String AD_LOG_TAG = "xmscenesdk_AD_LOADER";
    public Context context;
    public Application application;
    public AdSource source;
    public PositionConfigBean.PositionConfigItem positionConfigItem;
    /** Forwards to the worker's listener; its onAdLoaded and onAdFailed report to the group. */
    public IAdListener adListener;
    public AdWorkerParams params;
    /** The network's ad id. */
    public String positionId;
    /** The SDK's ad position id the loader serves. */
    public String sceneAdId;
    /** positionId under the name two own-ad loaders and the GroMore loaders read. */
    public String portionId;
    public int adType;
    public int adStyle;
    public NativeAd<?> nativeAdData;
    public Dialog mNativeInteractionDialog;
    /** Whether this ad was clicked, and whether its show was reported, since it last rendered. */
    public boolean mIsClick, mIsNotifyShowEvent;
    public volatile boolean loadSucceed;
    public volatile boolean mHasLoadResult;
    /** The price this source bid; null when it has none. */
    public Double curADSourceEcpmPrice;
    /** The price the config gives this waterfall item, compared with the bidding winner. */
    public Double thirdEcpm;

    private final LoadCallback loaderListener;
    private AdLoader nextLoader, preLoader;
    private StratifyGroup parentGroup;
    private int index;
    private boolean parentHasProcess;
    private boolean cache, vADPosIdRequest, hasTransferShow;
    private String sessionId;
    private AdWorker targetWorker;
    private AdProductInfo sceneAdRequest;
    private long requestConfigTimeCost;
    private int cacheExpireTime;
    private long cacheTime;
    private int impressionOrder;
    private int cacheQuoteCount;
    private final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = (Application) context.getApplicationContext();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.portionId = this.positionId = positionConfigItem.getAdId();
        this.adType = positionConfigItem.getAdType();
        this.adStyle = positionConfigItem.getAdStyle();
        this.curADSourceEcpmPrice = positionConfigItem.getEcpm();
        this.thirdEcpm = positionConfigItem.getThirdEcpm();
        this.loaderListener = new LoadCallback(listener);
        this.adListener = loaderListener;
        statisticsAdBean.setAdPosId(sceneAdId);
        statisticsAdBean.setPlacementId(positionId);
        statisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
        statisticsAdBean.setAdType(adType);
        statisticsAdBean.setAdStyle(adStyle);
        statisticsAdBean.setPriority(positionConfigItem.getPriorityS());
        statisticsAdBean.setWeight(positionConfigItem.getWeightL());
        statisticsAdBean.setStgId(positionConfigItem.getStgId());
        statisticsAdBean.setAdPosName(positionConfigItem.getAdPosName());
        statisticsAdBean.setAdPositionType(positionConfigItem.getAdPositionType());
    }

    /** Loads the network's ad; the source is ready by then. */
    public abstract void loadAfterInit();

    /** Shows the loaded ad. */
    public abstract void doShow(Activity activity);

    public boolean isVideo() {
        return false;
    }

    /** Inits the source when it is not ready yet, then loads. */
    public void load() {
        statisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        try {
            if (!source.isReady()) {
                source.init(application, null);
            }
            loadAfterInit();
        } catch (Exception e) {
            loadFailStat(e.toString());
            loadNext();
        }
    }

    /** This source failed: the group goes on with the rest. */
    public void loadNext() {
        if (mHasLoadResult) {
            return;
        }
        mHasLoadResult = true;
        loadSucceed = false;
        statisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        if (parentGroup != null) {
            ThreadUtils2.postMain(new LoadProcessTask(parentGroup, this), true);
        } else if (loaderListener.listener != null) {
            loaderListener.listener.onAdFailed(positionId);
        }
    }

    /** This loader can't show: the next loaded one of its group shows instead. */
    public void showNext(Activity activity) {
        AdLoader next = nextLoader;
        while (next != null && !next.loadSucceed) {
            next = next.getNextLoader();
        }
        if (next != null) {
            next.toEntity(context, params, loaderListener.listener).show(activity, index + 1);
        } else if (loaderListener.listener != null) {
            loaderListener.listener.onAdShowFailed();
        }
    }

    public void show(Activity activity, int index) {
        hasTransferShow = true;
        statisticsAdBean.setImpressionOrder(impressionOrder);
        doShow(activity);
    }

    public void loadFailStat(String message) {
        statisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        onLoadAdFailed(message);
    }

    public void showFailStat(String message) {
        statisticsAdBean.setConfigResultMessage(message);
    }

    public void onLoadAdFailed(String message) {
    }

    /** Shows the native ad (nativeAdData) in the params' container. */
    public void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            adListener.onAdShowFailed();
            return;
        }
        container.addView(nativeView(container));
    }

    /** Shows the native ad as an interstitial: in a dialog, whose cancel closes the ad. */
    public void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            adListener.onAdShowFailed();
            return;
        }
        Dialog dialog = new Dialog(activity);
        FrameLayout container = new FrameLayout(activity);
        dialog.setContentView(container);
        container.addView(nativeView(container));
        dialog.setOnCancelListener(d -> adListener.onAdClosed());
        mNativeInteractionDialog = dialog;
        dialog.show();
    }

    /** The native ad's title, text and action button, registered for its show and clicks. */
    private View nativeView(ViewGroup container) {
        LinearLayout view = new LinearLayout(container.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        for (String text : new String[]{nativeAdData.getTitle(), nativeAdData.getDescription(), nativeAdData.getBtnText()}) {
            TextView textView = new TextView(container.getContext());
            textView.setText(text);
            view.addView(textView);
        }
        nativeAdData.registerView(container, view);
        return view;
    }

    public AdSourceType getAdSourceType() {
        return isVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.OTHER;
    }

    public boolean isSupportCalculateECPM() {
        return curADSourceEcpmPrice != null;
    }

    public boolean isSupportPreLoad() {
        return true;
    }

    public boolean isSupportCache() {
        return source.canCache(adType);
    }

    public double getEcpm() {
        Double ecpm = curADSourceEcpmPrice != null ? curADSourceEcpmPrice : thirdEcpm;
        return ecpm != null ? ecpm : 0;
    }

    public void setCurADSourceEcpmPrice(Double price) {
        curADSourceEcpmPrice = price;
    }

    /** Marks this loader as one taken into the cache pool. */
    public AdLoader toCache() {
        cache = true;
        return this;
    }

    /**
     * Hands a loader (perhaps loaded by another worker) to the worker that shows it: its show
     * callbacks go to that worker's listener from now on.
     */
    public AdLoader toEntity(Context context, AdWorkerParams params, IAdListener listener) {
        if (params != null) {
            this.params = params;
        }
        loaderListener.listener = listener;
        return this;
    }

    /** This loader if it loaded, else the first loaded one after it. */
    public AdLoader getSucceedLoader() {
        AdLoader p = this;
        while (p != null && !(p.mHasLoadResult && p.loadSucceed)) {
            p = p.nextLoader;
        }
        return p;
    }

    public void disconnect() {
        nextLoader = null;
        preLoader = null;
    }

    public void destroy() {
        if (nextLoader != null) {
            nextLoader.destroy();
        }
        disconnect();
    }

    public Map<String, Object> getExtraStatistics() {
        return null;
    }

    /** Show statistics under the network and placement that really served the ad (a mediation's). */
    public void doAdShowStatistics(AdProductInfo info) {
        doAdShowStatistics(info, positionId, getSource().getRealSourceType());
    }

    public void doAdShowStatistics(AdProductInfo info, String placementId, String sourceType) {
        statisticsAdBean.setPlacementId(placementId);
        statisticsAdBean.setSourceId(sourceType);
    }

    public void doAdClickStatistics(AdProductInfo info) {
        doAdClickStatistics(info, positionId, getSource().getRealSourceType());
    }

    public void doAdClickStatistics(AdProductInfo info, String placementId, String sourceType) {
        doAdShowStatistics(info, placementId, sourceType);
    }

    public AdSource getSource() {
        return source;
    }

    public int getAdType() {
        return adType;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPriorityS() {
        return positionConfigItem.getPriorityS();
    }

    public long getWeightL() {
        return positionConfigItem.getWeightL();
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setParentAdLoaderStratifyGroup(StratifyGroup group) {
        parentGroup = group;
    }

    public int getIndex() {
        return index;
    }

    public void setCurrentIndex(int index) {
        this.index = index;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public boolean isCache() {
        return cache;
    }

    public boolean isVADPosIdRequest() {
        return vADPosIdRequest;
    }

    public void setVADPosIdRequest() {
        vADPosIdRequest = true;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker targetWorker) {
        this.targetWorker = targetWorker;
    }

    public void setSceneAdRequest(AdProductInfo sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.requestConfigTimeCost = requestConfigTimeCost;
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(int minutes) {
        cacheExpireTime = minutes;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    /**
     * The listener the loader's network code calls: the load result goes to the group, the rest to
     * the worker's listener.
     */
    public class LoadCallback implements IAdListenerProxy {
        public final AdLoader outer = AdLoader.this;
        public IAdListener listener;

        LoadCallback(IAdListener listener) {
            this.listener = listener;
        }

        @Override
        public IAdListener getSourceListener() {
            return listener;
        }

        @Override
        public void onAdLoaded() {
            if (mHasLoadResult) {
                return;
            }
            mHasLoadResult = true;
            loadSucceed = true;
            statisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
            if (parentGroup != null) {
                ThreadUtils2.postMain(new LoadFinishTask(parentGroup, AdLoader.this), true);
            } else if (listener != null) {
                try {
                    listener.onAdLoaded();
                } catch (RuntimeException e) {
                    ThreadUtils2.postBackgroundDelayed(new ExceptionStatReporter(this, e), 6000L);
                    throw e;
                }
            }
        }

        @Override
        public void onAdFailed(String msg) {
            loadFailStat(msg);
            loadNext();
        }

        @Override
        public void onAdClicked() {
            if (listener != null) listener.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            if (listener != null) listener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) listener.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            if (listener != null) listener.onAdClosed();
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) listener.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) listener.onSkippedVideo();
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) listener.onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) listener.onStimulateSuccess();
        }
    }
}
