/*
 * Builds and holds the process-wide list of ad sources the SDK serves from, and chooses each
 * network by whether its ids are configured in SceneAdParams. The constructor runs initSources. It
 * may add a Tuia fox source from a registered service, then tries each network whose ids are all
 * non-empty through addSourceIfIdsPresent and createAndAddSource. After that it adds HuDong and
 * commonad sources, reports the types it created to statistics, and initialises startup types such
 * as CSJ. adSources is the lookup list for getAdSource, and loadedSourceTypes records which types
 * are already in place so checkDynamicIds skips them. reInitSourceAfterPluginLoaded rebuilds both
 * with plugin types included, and checkDynamicIds needs DynamicIdConfig to be set up first.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.AdReflectVersionUtils;
import com.obraren.sceneadsdk.adcore.ad.loader.AdVersion;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import ad.sources.CommonAdSource;
import ad.sources.CustomAdSource;
import ad.sources.EmptyAdSource;
import ad.sources.HuDongAdSource;
import app.dynamicid.DynamicIdConfig;
import app.service.registry.ServiceRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 此类负责广告源的创建
 * <p>
 * 有的广告库必须要在 application 中初始化后才能使用，
 * 所以对广告源的初始化方法要求必须混合类型进行分别初始化
 *
 */
public class SourceManager {

    /**
     * Volatile so that the double-checked locking in buildInstance never hands out a reference
     * before the constructor has finished.
     */
    public static volatile SourceManager instance;

    /**
     * Consulted by checkDynamicIds: a type found here is instantiated directly by reflection
     * instead of going through AdComponentLoaderFactory.
     */
    public static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();


    // 启动阶段就需要初始化的广告源
    public final
    String[] defaultSourceTypes = new String[]{
            "CSJ",
    };

    /**
     * Filled by addSource, by a successful addSourceIfIdsPresent and by checkDynamicIds. The Tuia
     * fox source, plugin sources and CustomAdSource fallbacks are added to adSources without being
     * recorded here.
     */
    public Set<String> loadedSourceTypes;

    public SceneAdParams params;
    public List<AdSource> adSources;
    /**
     * Set only by reInitSourceAfterPluginLoaded and read by initSources only when isReInit is
     * true.
     */
    public List<String> pluginSourceTypes;

    /**
     * The params are used only by the call that creates the instance; every later call returns the
     * existing instance and ignores its argument.
     */
    public static SourceManager buildInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (SourceManager.class) {
                if (instance == null) {
                    instance = new SourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * Built on first use from the params SceneAdSdk.init was given.
     */
    public static SourceManager getInstance() {
        if (instance == null) {
            return buildInstance(SceneAdSdk.getParams());
        }
        return instance;
    }

    public SourceManager(SceneAdParams params) {
        this.params = params;

        // Must exist before initSources runs, because addSource and addSourceIfIdsPresent write to
        // it. Passing false means plugin types are ignored on the first build.
        loadedSourceTypes = new HashSet<>();
        initSources(false);
    }

    /**
     * Creates the source through its no-arg constructor. If that fails, the trace is printed and
     * nothing is added or recorded; unlike createAndAddSource, no CustomAdSource placeholder is
     * used.
     */
    public final void addSource(String sourceType, Class<? extends AdSource> sourceClass) {
        AdSource s = null;
        try {
            s = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (s == null) {
            return;
        }
        adSources.add(s);
        loadedSourceTypes.add(sourceType);
    }

    /**
     * Rebuilds adSources and loadedSourceTypes from scratch on each call. Add order matters,
     * because getAdSource returns the first match.
     */
    public final void initSources(boolean isReInit) {
        // The first call creates the list, and later calls clear both collections so a rebuild
        // does not leave duplicate sources or stale type names.
        if (adSources == null) {
            adSources = new ArrayList<>();
        } else {
            adSources.clear();
            loadedSourceTypes.clear();
        }

        //创建 推啊狐狸
        try {
            // The fox source is tried only when a Tuia key is set. The service is looked up by
            // canonical name, and any exception, including one from a service that is not
            // registered, is caught and printed so the remaining sources still load.
            boolean isNeedTuiaAd = !TextUtils.isEmpty(params.getTuiaAppKey());
            if (isNeedTuiaAd) {
                LogUtils.logi(null, "已配置TuiaAppId，开始尝试创建TuiaFoxAdSource");
                ITuiaAdService tuiaAdService = (ITuiaAdService) ServiceRegistry.services.get(ITuiaAdService.class.getCanonicalName());
                Object adSource = tuiaAdService.generateTuiaFoxAdSource();
                // The service returns a plain Object, so it is added only if it really is an
                // AdSource. The same Tuia key also drives the later "tuia2" attempt.
                if (adSource instanceof AdSource) {
                    LogUtils.logi(null, "创建TuiaFoxAdSource 成功");
                    adSources.add((AdSource) adSource);
                } else {
                    LogUtils.logw(null, "创建TuiaFoxAdSource 失败，请检查是否依赖tuia 广告模块");
                }
            } else {
                LogUtils.logi(null, "TuiaAppId，配置为空，不初始化Tuia");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 记录sdk依赖情况
        List<String> statisticsList = new ArrayList<>();

        // Each network is added only when every id passed for it is non-empty, and its name goes
        // into statisticsList only when a real source, not the CustomAdSource fallback, was
        // created. For example, a mobvista app id with an empty key makes hasEmptyId true, so no
        // mobvista entry is added at all. The order of these calls sets which source getAdSource
        // finds first.
        if (addSourceIfIdsPresent("GDT",
                params.getGdtAppId())){
            statisticsList.add("GDT");
        }

        if (addSourceIfIdsPresent("CSJ",
                params.getCsjAppId())){
            statisticsList.add("CSJ");
        }

        if (addSourceIfIdsPresent("CSJMediation",
                params.getCsjMediationAppId())){
            statisticsList.add("CSJMediation");
        }

        if (addSourceIfIdsPresent("mobvista",
                params.getMobvistaAppId(), params.getMobvistaAppKey())){
            statisticsList.add("mobvista");
        }

        if (addSourceIfIdsPresent("TongWan",
                params.getTongWanAppKey())){
            statisticsList.add("TongWan");
        }

        if (addSourceIfIdsPresent("AdTalk",
                params.getAdTalkAppKey())){
            statisticsList.add("AdTalk");
        }

        if (addSourceIfIdsPresent("KuaiShou",
                params.getKuaiShouAppId())){
            statisticsList.add("KuaiShou");
        }

        if (addSourceIfIdsPresent("Sigmob",
                params.getSigmobAppId(), params.getSigmobAppKey())){
            statisticsList.add("Sigmob");
        }

        if (addSourceIfIdsPresent("Plb",
                params.getPlbAppKey())){
            statisticsList.add("Plb");
        }

        if (addSourceIfIdsPresent("Vloveplay",
                params.getVloveplayerAppId(), params.getVloveplayerApiKey())){
            statisticsList.add("Vloveplay");
        }

        if (addSourceIfIdsPresent("HongYi",
                params.getHongYiAppId())){
            statisticsList.add("HongYi");
        }

        if (addSourceIfIdsPresent("YiXuan",
                params.getMercuryMediaId(), params.getMercuryMediaKey())){
            statisticsList.add("YiXuan");
        }

        if (addSourceIfIdsPresent("OneWay",
                params.getOneWayAppId())){
            statisticsList.add("OneWay");
        }
        if (addSourceIfIdsPresent("tuia2",
                params.getTuiaAppKey())){
            statisticsList.add("tuia2");
        }
        if (addSourceIfIdsPresent("baidu",
                params.getBaiduAppId())){
            statisticsList.add("baidu");
        }
        if (addSourceIfIdsPresent("WangMai",
                params.getWangMaiAppKey(), params.getWangMaiApptoken())){
            statisticsList.add("WangMai");
        }
        if (addSourceIfIdsPresent("Klein",
                params.getKleinAppId())) {
            statisticsList.add("Klein");
        }

        // Added whatever the params hold, after the configured networks, and left out of
        // statisticsList.
        addSource("HuDong", HuDongAdSource.class);
        addSource("commonad", CommonAdSource.class);


        //此处创建app工程中加入的自定义商家的广告源对象
        if (isReInit && pluginSourceTypes != null && pluginSourceTypes.size() > 0) {
            for (String pluginSourceType : pluginSourceTypes) {
                LogUtils.logi(null, "start load source " + pluginSourceType);
                // The lists were cleared at the start, so this lookup sees only sources added
                // earlier in this same pass. A real source already present is kept and not created
                // again, while a CustomAdSource or EmptyAdSource placeholder does not block a new
                // attempt.
                AdSource source = getAdSource(pluginSourceType);
                // 第一,当非第一次加载该type的广告源,进行复用
                if (source != null && !(source instanceof CustomAdSource)
                        && !(source instanceof EmptyAdSource)) {
                    // Both branches skip the type; the empty-type test only changes the log
                    // message.
                    if (TextUtils.isEmpty(pluginSourceType)) {
                        LogUtils.loge(null, "load source error : source is empty");
                    } else {
                        LogUtils.loge(null, "load source error : source : " + pluginSourceType + " 已存在");
                    }
                    continue;
                }
                // A plugin type needs at least one key in params, otherwise it is skipped without
                // adding a placeholder.
                List<String> key = params.getKeysByAdSource(pluginSourceType);
                if (key == null || key.size() <= 0) {
                    LogUtils.loge(null, "load source error : key is null");
                    continue;
                }
                // Plugin sources go straight to createAndAddSource, so they skip the debug version
                // check and are not recorded in loadedSourceTypes.
                if (createAndAddSource(pluginSourceType)) {
                    statisticsList.add(pluginSourceType);
                }
            }
        }

        // Reports only the types whose real SDK source was created; the Tuia fox, HuDong and
        // commonad sources are not in this list.
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doAdComponentContainStatistics(statisticsList);


        /**
         * 某些广告源，为了后续流程使用方便，需要在【应用启动阶段】进行初始化，
         * 以便应用不需要过多再处理初始化逻辑
         */
        for (String sourceType : defaultSourceTypes) {
            // Startup types that are missing or already ready are skipped. isReady is checked
            // again inside the lock so that concurrent passes do not initialise the same source
            // twice. The lock is the interned type string, so any code locking the same literal
            // shares it.
            AdSource adSource = getAdSource(sourceType);
            if (adSource == null || adSource.isReady()) {
                continue;
            }
            synchronized (sourceType) {
                if (!adSource.isReady()) {
                    // Initialises with SceneAdSdk.getParams(), not the params field of this
                    // manager.
                    adSource.init(SceneAdSdk.getApplication(), SceneAdSdk.getParams());
                }
            }
        }
    }

    /**
     * 创建广告源对象，添加到 adSources 集合中
     *
     * @param pluginSourceType
     * @return 成功创建 source对象返回true, 否则返回 false。若返回false，那么创建广告源失败，目前会创建 CustomAdSource
     */
    public final boolean createAndAddSource(String pluginSourceType){
        // A null result means no loader could build the type. A CustomAdSource placeholder is then
        // added in its place, and false is returned. For example, if Sigmob ids are set but its
        // SDK module is absent, the placeholder is added and Sigmob stays out of statistics and
        // loadedSourceTypes.
        AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(pluginSourceType);
        if (adSource != null) {
            LogUtils.logi(null, "add source: " + pluginSourceType);
        } else {
            LogUtils.loge(null, "配置了" + pluginSourceType + "广告ID,但" + pluginSourceType + "广告相关SDK依赖 不存在" + "====" +
                    pluginSourceType + "广告初始化失败");
            adSource = new CustomAdSource(pluginSourceType);
        }
        adSources.add(adSource);

        return !(adSource instanceof CustomAdSource);
    }

    /**
     * 检查动态广告Id配置，并生成 AdSource
     */
    public void checkDynamicIds() {
        // Throws IllegalStateException if DynamicIdConfig has not been created yet.
        DynamicIdConfig instance = DynamicIdConfig.instance;
        if (instance == null) {
            throw new IllegalStateException("DynamicIdCache must init first");
        }
        // A null id map is treated as empty, so the loop adds nothing.
        Map<String, List<String>> oldIds = instance.dynamicIds;
        if (oldIds == null) {
            oldIds = new HashMap<>();
        }

        // 添加动态配置的广告源
        for (String adSource : oldIds.keySet()) {
            List<String> ids = oldIds.get(adSource);

            // 已经初始化过了，不再覆盖
            if (loadedSourceTypes.contains(adSource) || ids == null || ids.size() <= 0) {
                LogUtils.logd("DynamicId", "adSource : " + adSource + ", 已初始化过，不覆盖 ");

                continue;
            }

            LogUtils.logd("DynamicId", "开始动态初始化 adSource : " + adSource + " " + Arrays.toString(ids.toArray(new String[0])));

            // 动态广告Id的配置方式

            // 1. 非组件化的广告源
            if (sourceClasses.containsKey(adSource)) {
                LogUtils.logd("DynamicId", "非组件化广告源");

                Class<? extends AdSource> sourceClass = sourceClasses.get(adSource);
                // A key mapped to a null class throws IllegalArgumentException, which ends the
                // loop for all remaining types.
                if (sourceClass == null) {
                    throw new IllegalArgumentException("sourceClass not found");
                }

                if (hasEmptyId(ids.toArray(new String[0]))) {
                    LogUtils.logw(null, "check source: " + sourceClass.getSimpleName() + " ids empty");
                    continue;
                }

                AdSource source = null;
                try {
                    source = sourceClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logw(null, sourceClass.getSimpleName() + ".newInstance() failed");
                }
                if (source == null) {
                    continue;
                }
                // Appended after HuDong and commonad, so earlier sources of the same type still
                // win in getAdSource.
                adSources.add(source);
                loadedSourceTypes.add(adSource);
                LogUtils.logi(null, "add source: " + source.getClass().getSimpleName());
            } else {
                // Other types go through addSourceIfIdsPresent, which runs the debug version
                // check, records the type on success and adds a CustomAdSource placeholder on
                // failure.
                LogUtils.logd("DynamicId", "组件化的广告源");

                // 2. 组件化的广告源
                addSourceIfIdsPresent(adSource, ids.toArray(new String[0]));
            }

        }
    }

    /**
     * 首先检查指定渠道的广告ID是否为空
     * <p>
     * 然后再尝试初始化 对应渠道的广告SDK
     *
     * @param adSourceName
     * @param ids          广告源id项
     * @return 如果指定渠道的 ID 配置为空，返回false ， 否则，创建广告源对应的 AdSource 对象，创建成功时返回 true
     * @see #createAndAddSource(String)
     */
    public final boolean addSourceIfIdsPresent(String adSourceName, String... ids) {
        // For example, ("GDT", "") has an empty id, so false is returned and nothing is added.
        // Calling with no ids at all counts as not empty and goes on to create the source.
        if (hasEmptyId(ids)) {
            return false;
        }
        // On failure the placeholder is already in adSources, but the type is not recorded, so a
        // later checkDynamicIds call may try it again.
        boolean isSuccess = createAndAddSource(adSourceName);

        if (isSuccess) {
            // 进行版本校验，如果是debug模式，一旦发现不满足，抛出异常
            if (SceneAdSdk.isDebug()) {
                // 获取aar原本的版本号，当反射校验成功时，version为反射得到的值；
                // 当反射失败时，version为null，例如广告未使用反射策略，广告是打包在aar内部
                AdReflectVersionUtils.VersionInfo aarVersion = AdReflectVersionUtils.reflectVersionInfoByAdSource(adSourceName);


                // 获取xxConfig中的接入版本号
                AdReflectVersionUtils.VersionInfo tagVersion = new AdReflectVersionUtils.VersionInfo();
                // The target version comes from versionMap, which has an entry for each source
                // type that declares one.
                AdVersion adVersion = AdReflectVersionUtils.versionMap.get(adSourceName);
                if (adVersion != null) {
                    tagVersion.mVersionCode = adVersion.getTargetCode();
                    tagVersion.mVersionName = adVersion.getTargetName();
                }


                // Throws only when the reflected version is known and lower than the target. For
                // example, a reflected code of 100 against a target of 120 aborts with the target
                // version name, and this propagates out of initSources and the constructor.
                if (aarVersion != null && aarVersion.getVersionCode() < tagVersion.getVersionCode()) {
                    throw new RuntimeException("请升级" + adSourceName + "广告sdk版本至" + tagVersion.getVersionName());
                }
            }

            // Recorded only after the version check has passed.
            loadedSourceTypes.add(adSourceName);
        }
        return isSuccess;
    }


    /**
     * @param ids 广告源id项
     * @return 如果存在广告源的 id 为空，返回true ，否则返回 false。
     */
    public final boolean hasEmptyId(String... ids) {
        // A null or zero-length id array is treated as having no empty id.
        if (ids == null || ids.length == 0) {
            return false;
        }

        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first source, in add order, whose getSourceType equals the requested type, or
     * null if none matches.
     */
    public AdSource getAdSource(String adSourceType) {
        if (adSources == null || adSourceType == null) {
            return null;
        }

        // Scans a snapshot so that sources added while scanning do not disturb the loop.
        List<AdSource> list = new ArrayList<>(adSources);
        for (int i = 0; i < list.size(); i++) {
            AdSource adSource = list.get(i);
            if (adSourceType.equals(adSource.getSourceType())) {
                return adSource;
            }
        }

        return null;
    }

    public List<AdSource> getAdSourceList() {
        // Returns a copy, so changes made by callers do not affect the manager's list.
        return new ArrayList<>(adSources);
    }

    public void reInitSourceAfterPluginLoaded(List<String> pluginSourceTypes) {
        this.pluginSourceTypes = pluginSourceTypes;

        // A null list throws here before the rebuild starts.
        LogUtils.logw(null, "found plugin ad source : " + Arrays.toString(this.pluginSourceTypes.toArray()));
        initSources(true);

    }
}
