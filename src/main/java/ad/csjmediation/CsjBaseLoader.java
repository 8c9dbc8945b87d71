/*
 * Shared base for loaders that fetch ads through the ByteDance mediation SDK (TTAdsSdk). The
 * constructor resolves an Activity from the given context, using the top activity when that fails,
 * and tags the statistics bean with the mediation name. Subclasses build requests with buildAdSlot
 * and buildVideoOption and pass the actual load to runWhenConfigReady. That method runs the load
 * at once if the SDK config is loaded; otherwise it defers the load to a registered config
 * callback, which destroy unregisters. When an ad is shown, applyPlatformIds records the real
 * network and slot id, and the show and click statistics overrides then report them.
 */
package ad.csjmediation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

import lockscreen.SceneAdHelper;
import ad.stats.AdProductInfo;

public abstract class CsjBaseLoader extends AdLoader {
    /**
     * Holds the deferred-load callback registered while the SDK config is still loading, so
     * destroy can unregister it.
     */
    public TTSettingConfigCallback configCallback;
    public String sourceType;
    /**
     * Holds the network-side slot id reported by the shown ad and passed with show and click
     * statistics. It stays null until applyPlatformIds runs.
     */
    public String placementId;
    /**
     * Subclasses that need an Activity use this one; the splash loader refuses to load without it.
     * It is null when neither the context nor the activity stack yields one.
     */
    public Activity activity;

    public CsjBaseLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig
            , IAdListener adListener, AdWorkerParams params, String excitationAdPositionId) {
        super(context, source, positionConfig, adListener, params, excitationAdPositionId);

        this.activity = ActivityUtils.getActivityByContext(context);
        // 没有设置activity时候 ，取栈顶activity
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        // Tags the statistics as mediated right away, so events recorded by this loader carry the
        // mediation name and id.
        StatisticsAdBean bean = getStatisticsAdBean();
        if (bean != null) {
            bean.setMediation("CSJMediation");
            bean.setMediationId(portionId);
        }
    }

    /**
     * Builds the common slot for video-type ads. The user id joins the product id and the device
     * Android id with a colon, e.g. product "p1" and id "abc" give "p1:abc".
     */
    public AdSlot buildAdSlot(TTVideoOption adVideoOption) {
        return new AdSlot.Builder()
                .setTTVideoOption(adVideoOption)
                .setSupportDeepLink(true)
                // 用户id：产品id:AndroidId
                .setUserID(String.format("%s:%s", SceneAdSdk.getPrdid(), Machine.getAndroidId(application)))
                .setOrientation(1)
                .build();
    }

    /**
     * Builds the video options shared by feed, native and full-screen loads. Playback is not muted
     * at the top level, while the GDT sub-options mute autoplay and limit videos to 5 to 15
     * seconds; the reward task builds its own muted option instead.
     */
    public TTVideoOption buildVideoOption() {
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                // 优量汇/广点通，自动播放时静音
                .setGDTAutoPlayMuted(true)
                // 详情页不静音
                .setGDTDetailPageMuted(false)
                // 启用详情页
                .setGDTEnableDetailPage(true)
                // 不开启用户控制
                .setGDTEnableUserControl(false)

                // 最大视频时长
                .setGDTMaxVideoDuration(15)
                // 最小视频时长
                .setGDTMinVideoDuration(5)

                // 自动播放策略
                .setAutoPlayPolicy(0)
                .build();

        BaiduExtraOptions baiduExtraOption = new BaiduExtraOptions.Builder()
                .setGDTExtraOption(2)
                //百度, 仅wifi网络下开启视频缓存
                .setCacheVideoOnlyWifi(true)
                .build();
        return new TTVideoOption.Builder()
                // 是否静音
                .setMuted(false)
                .setAdmobAppVolume(1f)
                // 优量汇参数设置
                .setGDTExtraOption(gdtExtraOption)
                // 百度参数设置
                .setBaiduExtraOption(baiduExtraOption).build();
    }

    /**
     * 加载广告前调用，判断当前的广告配置是否已经创建
     */
    public void runWhenConfigReady(Runnable runnable) {
        // When the config is already loaded, the task runs synchronously on the caller's thread.
        if (TTAdsSdk.configLoadSuccess()) {
            Log.e(AD_LOG_TAG, "load ad 当前config配置存在，直接加载广告");
            runnable.run();
        } else {
            //不存在的时候，注册配置请求监听，配置加载完成后再执行
            Log.e(AD_LOG_TAG, "load ad 当前config配置不存在，正在请求config配置....");
            // The lambda captures the runnable, so the same load task runs once the SDK reports
            // the config ready.
            configCallback = () -> runnable.run();
            TTAdsSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregisters the pending callback so that a config arriving after destruction does not
        // start a load on a destroyed loader.
        if (configCallback != null) {
            TTAdsSdk.unregisterConfigCallback(configCallback);
        }
    }

    @Override
    public boolean isSupportCache() {
        // Caching is allowed only when the constructor resolved an Activity.
        return activity != null;
    }

    @Override
    public void doAdShowStatistics(AdProductInfo info) {
        // Adds the real slot id and network type recorded by applyPlatformIds to the parent's show
        // statistic.
        super.doAdShowStatistics(info, placementId, getSource().getRealSourceType());
    }

    @Override
    public void doAdClickStatistics(AdProductInfo info) {
        super.doAdClickStatistics(info, placementId, getSource().getRealSourceType());
    }


    /**
     * 记录真实广告平台及广告位id
     */
    public void applyPlatformIds(int platformId, String ritId) {
        LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader getAdNetworkPlatformId " + platformId + ", getAdNetworkRitId " + ritId);

        // The helper maps the numeric platform id to a name. A null or empty result is replaced by
        // the mediation name below, so sourceType is never empty after this method.
        sourceType = SceneAdHelper.getPlatformName(platformId);
        placementId = ritId;

        if (TextUtils.isEmpty(sourceType)) {
            sourceType = "CSJMediation";
        }

        StatisticsAdBean bean = getStatisticsAdBean();
        if (bean != null) {
            bean.setSourceId(sourceType);
            bean.setPlacementId(placementId);
        }

        LogUtils.logi(null, "BaseCsjMediationLoader real source type : " + sourceType);
        if (!TextUtils.isEmpty(sourceType)) {
            getSource().setRealSourceType(sourceType);
        }

    }

    @Override
    public Map<String, Object> getExtraStatistics() {
        // Tags the map returned by the parent, in place, with the mediation platform and this
        // loader's position id.
        Map<String, Object> result = super.getExtraStatistics();
        result.put("adPlatform", "CSJMediation");
        result.put("adPlatformId", positionId);
        return result;
    }
}
