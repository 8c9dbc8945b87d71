package lockscreen;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import net.lorralin.ResultCallback;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

import residentnotice.HeartbeatManager;
import storage.PrefStore;

/** The SDK's shared helpers: main-thread callbacks, stores, session ids, versions. */
public final class SceneAdHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The keep-alive heartbeat's alarms, made by init. */
    public static HeartbeatManager keepLiveNotifier;

    /** The "scenesdkother" preferences, made by ensureOtherStore. */
    public static PrefStore otherStore;

    /** The reward the open winning dialog can double (the red packet just opened). */
    public static ad.stats.ModuleState moduleState;

    /** Hands a result to the callback's onSuccess on the main thread. */
    @SuppressWarnings("unchecked")
    public static void postCallback(final ResultCallback callback, final Object result) {
        if (callback != null) MAIN.post(() -> callback.onSuccess(result));
    }

    /** Hands a failure message to the callback's onFail on the main thread. */
    public static void postStringCallback(final ResultCallback callback, final String message) {
        if (callback != null) MAIN.post(() -> callback.onFail(message));
    }

    public static MMKV getMmkv(String name) {
        MMKV.initialize(SceneAdSdk.getApplication());
        return MMKV.mmkvWithID(name);
    }

    /** The position config saved by the last ruleList answer (MMKV AD_CONFIG_CACHE), or null. */
    public static PositionConfigBean getCachedPositionConfig(String adPositionId) {
        String json = getMmkv("AD_CONFIG_CACHE").decodeString(adPositionId);
        return json == null ? null : JSON.parseObject(json, PositionConfigBean.class);
    }

    public static void ensureOtherStore(Context context) {
        if (otherStore == null) otherStore = new PrefStore(context, "scenesdkother");
    }

    /** The text the keep-alive notification shows. */
    public static void saveNftContent(Context context, String content) {
        ensureOtherStore(context);
        otherStore.preferences.edit().putString("adSdkServiceNftContent", content).apply();
    }

    /** Adds the app's sync account (the keep-alive sync adapter runs for it). */
    public static void registerAccount(Context context) {
        AccountManager manager = AccountManager.get(context);
        String type = context.getString(R.string.account_type);
        if (manager.getAccountsByType(type).length == 0) {
            manager.addAccountExplicitly(new Account(context.getString(R.string.app_name), type), null, null);
        }
    }

    public static void writeHeartbeatLog(String line) {
        LogUtils.logi("xmscenesdk_heartbeat", line);
    }

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** WIFI, MOBILE (with its subtype, e.g. LTE) or NONE. */
    public static String getNetworkTypeName() {
        ConnectivityManager cm = (ConnectivityManager) SceneAdSdk.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "NONE";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : java.util.Objects.toString(info.getSubtypeName(), "");
    }

    /** The version of the host SDK that plugins run in. */
    public static int readHostVersion() {
        return SceneAdSdk.SDK_VERSION_CODE;
    }

    /** The installed plugins as name:version, comma-separated (from the "scenesdk_plugin" store). */
    public static String getPluginVersionList() {
        StringBuilder list = new StringBuilder();
        Map<String, ?> all = SceneAdSdk.getApplication().getSharedPreferences("scenesdk_plugin", Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            if (list.length() > 0) list.append(',');
            list.append(e.getKey().replace("key_plugin_info_", "")).append(':').append(e.getValue());
        }
        return list.toString();
    }

    public static String formatJson(String json) {
        try {
            return new JSONObject(json).toString(2);
        } catch (Exception e) {
            return json;
        }
    }

    /** The name of a mediated network by GroMore's platform id (1 Pangle, 3 GDT, 4 Mintegral, 6 Baidu, 7 Kuaishou, 8 Sigmob); null when unknown. */
    public static String getPlatformName(int platformId) {
        switch (platformId) {
            case 1: return "CSJ";
            case 3: return "GDT";
            case 4: return "mobvista";
            case 6: return "baidu";
            case 7: return "KuaiShou";
            case 8: return "Sigmob";
            default: return null;
        }
    }

    /** A fresh debug page store (the models of the previous page are dropped). */
    public static cache.CacheStore resetCacheStore(Context context) {
        return new cache.CacheStore(context);
    }

    /** A copyable debug row showing value under title. */
    public static com.obraren.debugtools.model.subitem.DebugModelItem createDisplayItem(final String value, final String title) {
        com.obraren.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy item = new com.obraren.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy();
        item.setIDebugModelItemSetting(new com.obraren.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            public String showTitle() {
                return title;
            }

            public String defaultValue() {
                return value;
            }
        });
        return item;
    }
}
