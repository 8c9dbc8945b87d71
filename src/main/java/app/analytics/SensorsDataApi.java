/*
 * Collects analytics events and user properties, adds device and session fields, and hands them to
 * SensorsDataUploader. Holder.INSTANCE is the shared instance and track is the entry point. While
 * the privacy agreement is restricted, track only appends to pendingEvents. Otherwise it reads
 * device info if still missing, builds the full property set for track-type events or copies the
 * caller's properties for profile-type events, and uploads the result. dateFormat and
 * pendingEvents are guarded by this instance's lock, and the super-properties store by its own
 * lock.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.EventType;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import attribution.PrivacyAgreementManager;

import lockscreen.SceneAdHelper;

import analytics.SensorsPrefsStore;
import analytics.SuperPropertiesStore;

import app.service.registry.ServiceRegistry;

import text.TextBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataApi {
    /**
     * Created on first use inside isFirstDay's synchronized block, since SimpleDateFormat is not
     * thread-safe.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Events received while restricted, kept in arrival order; the list is created lazily and
     * appended to under the instance lock.
     */
    public List<PendingEvent> pendingEvents;

    /**
     * Holder idiom: the instance is created when Holder is first initialised, which the JVM does
     * once and thread-safely.
     */
    public static class Holder {
        public static final SensorsDataApi INSTANCE = new SensorsDataApi();
    }

    public String deviceId = null;
    /**
     * Unmodifiable map from buildDeviceInfo, null until readDeviceInfo runs.
     */
    public Map<String, Object> deviceInfo;

    private SensorsDataApi() {
        // When restricted at construction, deviceId and deviceInfo stay null until the first
        // event tracked after the agreement is no longer restricted.
        if (!PrivacyAgreementManager.getInstance().restricted) {
            readDeviceInfo();
        }

        pausedTimeCache = new SuperPropertiesStore();
        firstDayCache = new SensorsPrefsStore();
    }

    public final SuperPropertiesStore pausedTimeCache;
    public final SensorsPrefsStore firstDayCache;

    /**
     * Formats time as yyyy-MM-dd in the default locale and compares it with the stored first day.
     * While nothing is stored, every day counts as the first day.
     */
    public final boolean isFirstDay(long time) {
        String firstDay = firstDayCache.prefs.preferences.getString("KEY_FIRST_DAY", "");
        if (TextUtils.isEmpty(firstDay)) {
            return true;
        }
        synchronized (this) {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            }
            return firstDay.equals(dateFormat.format(time));
        }
    }

    /**
     * One track call made while restricted; properties holds the caller's object by reference.
     */
    public class PendingEvent {
        public EventType type;
        public String name;
        public JSONObject properties;

        public PendingEvent(EventType type, String name, JSONObject properties) {
            this.type = type;
            this.name = name;
            this.properties = properties;
        }
    }


    /** Reads the device id and builds the device info that every event carries. */
    public final void readDeviceInfo() {
        deviceId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        deviceInfo = buildDeviceInfo();
    }

    /**
     * Builds the shared properties: $os, the SDK version name and code when the scene-ad service
     * can be fetched, OS version, manufacturer, model, app version, screen size, and $device_id
     * when set. Each guarded lookup falls back or is skipped on its own, so its failure affects
     * only its own keys.
     */
    public final Map<String, Object> buildDeviceInfo() {
        final HashMap<String, Object> deviceInfo = TextBuilder.hashMapOf("$os", "Android");
        try {
            IModuleSceneAdService sceneAdService =
                    (IModuleSceneAdService) ServiceRegistry.services.get(IModuleSceneAdService.class.getCanonicalName());
            deviceInfo.put("sdk_version_name", sceneAdService.getSDKVersionName());
            deviceInfo.put("sdk_version_code", sceneAdService.getSDKVersionCode());
        } catch (Exception e) {

        }
        String osVersion = Build.VERSION.RELEASE;
        deviceInfo.put("$os_version", osVersion != null ? osVersion : "UNKNOWN");

        String manufacturer = StatisticsDataAUtils.getManufacturer();
        deviceInfo.put("$manufacturer", manufacturer);

        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            deviceInfo.put("$model", "UNKNOWN");
        } else {
            deviceInfo.put("$model", model.trim());
        }

        PackageManager manager;
        try {
            manager = SceneAdSdk.getApplication().getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            // On failure the error is logged and $app_version is simply absent.
            deviceInfo.put("$app_version", packageInfo.versionName);
        } catch (Exception e) {
            LogUtils.loge("StatisticsDataApi", "Exception getting app version name");
            LogUtils.loge("StatisticsDataApi", e);
        }

        DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;

        try {
            WindowManager wm = (WindowManager) SceneAdSdk.getApplication().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int r = display.getRotation();
            Point size = new Point();
            // getRealSize reports the full display, which can be larger than the metrics size; the
            // rotation is passed along with it to pick the reported width and height.
            display.getRealSize(size);
            w = size.x;
            h = size.y;
            deviceInfo.put("$screen_width", StatisticsDataAUtils.getNaturalWidth(r, w, h));
            deviceInfo.put("$screen_height", StatisticsDataAUtils.getNaturalHeight(r, w, h));
        } catch (Exception e) {
            // w and h hold the metrics size unless getRealSize succeeded before the exception, in
            // which case they hold the real size.
            deviceInfo.put("$screen_width", w);
            deviceInfo.put("$screen_height", h);
        }

        // Present only when deviceId was read, meaning not restricted when device info was built.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceInfo.put("$device_id", deviceId);
        }

        // Unmodifiable so callers cannot alter the shared map; track copies it into a fresh
        // JSONObject for each event.
        return Collections.unmodifiableMap(deviceInfo);
    }

    /**
     * Queues the event while restricted, otherwise builds and uploads it; a JSONException while
     * building is printed and the event is dropped.
     */
    public final void track(EventType type, String eventName, JSONObject properties) {
        if (PrivacyAgreementManager.getInstance().restricted) {
            synchronized (this) {
                if (pendingEvents == null) {
                    pendingEvents = new ArrayList<>();
                }
                pendingEvents.add(new PendingEvent(type, eventName, properties));
            }
            return;
        }

        // Device info is read at most once here, and later calls reuse it.
        if (deviceInfo == null) {
            readDeviceInfo();
        }

        try {

            if (type.isTrack()) {
                final JSONObject finalProperties = new JSONObject(deviceInfo);

                // The super properties are read and merged while holding the store's own lock.
                synchronized (pausedTimeCache) {
                    JSONObject superProperties = pausedTimeCache.getSuperProperties();
                    StatisticsDataAUtils.mergeJSONObject(superProperties, finalProperties);
                }

                // Merge order is device info, then super properties, then the caller's properties,
                // then the network and first-day fields below.
                StatisticsDataAUtils.mergeJSONObject(properties, finalProperties);

                SceneAdSdk.getApplication();
                String networkType = SceneAdHelper.getNetworkTypeName();

                finalProperties.put("$wifi", networkType.equals("WIFI"));
                finalProperties.put("$network_type", networkType);

                finalProperties.put("$is_first_day", isFirstDay(System.currentTimeMillis()));

                // 用设备信息中的 $device_id 覆盖属性中的值
                if (finalProperties.has("$device_id") && deviceInfo.containsKey("$device_id")) {
                    // Applies only when both sides have the key; if device info lacks $device_id,
                    // the caller's value is kept.
                    finalProperties.put("$device_id", deviceInfo.get("$device_id"));
                }

                SensorsDataUploader.getInstance().uploadEvent(eventName, finalProperties);
            } else if (type.isProfile()) {
                // Profile updates skip device info and super properties, so only the caller's
                // properties are copied.
                final JSONObject finalProperties = new JSONObject();
                StatisticsDataAUtils.mergeJSONObject(properties, finalProperties);

                // Profile types other than PROFILE_SET and PROFILE_SET_ONCE build the object but
                // upload nothing.
                if (type == EventType.PROFILE_SET) {
                    SensorsDataUploader.getInstance().uploadUserProperty(finalProperties);
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    SensorsDataUploader.getInstance().uploadUserPropertyOnce(finalProperties);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
