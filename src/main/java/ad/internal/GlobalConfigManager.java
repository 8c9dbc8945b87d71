/*
 * Resolves product ad position ids to SDK ad position ids and holds per-level timing configs. The
 * constructor seeds primaryConfigs from the mapping saved in MMKV, runs ProductIdMapLoader on the
 * calling thread, then posts PosListLoadTask to a background thread. getSceneAdId reads both maps
 * under the read half of lock. A single shared instance is built lazily through SingletonHolder.
 */
package ad.internal;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.core.SourceManager;
import com.obraren.sceneadsdk.encode.RSAUtils;

import app.dynamicid.DynamicIdConfig;
import lockscreen.SceneAdHelper;
import task.thread.ThreadUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 全局配置管理
 *
 */
public class GlobalConfigManager {

    /**
     * getSceneAdId consults this map first and falls back to secondaryConfigs.
     */
    public final Map<String, String> primaryConfigs = new HashMap<>();
    public final Map<String, String> secondaryConfigs = new HashMap<>();
    /**
     * Timing settings keyed by level; a level absent here gets the defaults from getLevelConfig.
     */
    public final Map<Integer, AdConfigHolder2.TimeConfig> levelConfigs = new HashMap<>();

    /**
     * The callback argument is ignored. Starts with the mapping saved by the last server sync
     * (PosListLoadTask), then adds the app's asset, then syncs with the server in the background.
     */
    public GlobalConfigManager(GlobalConfigCallback callback) {
        String saved = SceneAdHelper.getMmkv("AD_PRODUCT_ID_TO_SCENE_AD_IDS_KEY").decodeString("AD_PRODUCT_ID_TO_SCENE_AD_IDS_KEY");
        if (!TextUtils.isEmpty(saved)) {
            // The saved string is a JSON object mapping strings to strings, and its entries go
            // into primaryConfigs; an empty or missing value leaves the map empty.
            primaryConfigs.putAll(JSON.parseObject(saved, new TypeReference<Map<String, String>>() {
            }));
        }
        // run() is called directly, so this loader finishes before the constructor returns, while
        // PosListLoadTask is posted to the background.
        new ProductIdMapLoader(this).run();
        ThreadUtils2.postBackground(new PosListLoadTask(this));
    }

    /**
     * The SDK ad position of a product ad position: the server's mapping, then the asset's, else
     * the product id itself.
     */
    public String getSceneAdId(String productId) {
        lock.readLock().lock();
        try {
            String id = primaryConfigs.get(productId);
            if (id == null) {
                id = secondaryConfigs.get(productId);
            }
            return id != null ? id : productId;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Instance field initializers run before any constructor body, so this lock exists during
     * construction even though it is declared after the constructor.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Holder-class idiom: INSTANCE is built the first time SingletonHolder is touched, and JVM
     * class initialization makes that happen once.
     */
    public static class SingletonHolder {
        public final static GlobalConfigManager INSTANCE = new GlobalConfigManager(null);
    }


    public static void applyGlobalConfig(GlobalConfigManager manager, AdConfigHolder2 config) {
        if (config == null || TextUtils.isEmpty(null)) {
            return;
        }
        MMKV mmkv = SceneAdHelper.getMmkv("CONFIG_GLOBAL_CONFIG");
        if (!TextUtils.isEmpty(null)) {
            try {
                mmkv.encode("CONFIG_GLOBAL_CONFIG_APP_SOURCE_CONFIG", RSAUtils.decryptByPrivate(null, "YOUR_RSA_PRIVATE_KEY"));
            } catch (Exception e) {
            }
        }
        DynamicIdConfig cache = DynamicIdConfig.instance;
        if (cache != null) {
            cache.dynamicIds.clear();
        }
        DynamicIdConfig.refreshDynamicIds();
        try {
            SourceManager.getInstance().checkDynamicIds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A stored level is returned as is. Any other level gets a new default object with expireTime
     * 30 and overTime 5000; for example, getLevelConfig(7) with nothing stored for 7. The default
     * is not stored, so each miss creates a fresh object.
     */
    public AdConfigHolder2.TimeConfig getLevelConfig(int level) {
        if (this.levelConfigs.containsKey(level)) {
            return this.levelConfigs.get(level);
        }
        AdConfigHolder2.TimeConfig config = new AdConfigHolder2.TimeConfig();
        config.expireTime = 30;
        config.overTime = 5000;
        return config;
    }
}
