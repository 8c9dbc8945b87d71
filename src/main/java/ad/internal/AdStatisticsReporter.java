/*
 * Builds and sends ad analytics events. The constructor gathers device, OS, screen and app details
 * once into an unmodifiable base map, held by the single shared instance in InstanceHolder. Static
 * report methods each fill a JSONObject from a StatisticsAdBean, mostly through the shared helpers
 * putAdPositionFields and putAdSourceFields, then hand it to sendEvent under an event name.
 * sendEvent copies the base map, adds network, city and timestamp, and combines in the event
 * fields. It stores the result in the local event database and forwards click and impression
 * events to a third-party uploader.
 */
package ad.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;

import adstats.AdLoadError;
import app.analytics.SensorsDataApi;
import app.service.registry.ServiceRegistry;
import app.pelnedex.support.ShenceUploaderHolder;
import eventstore.EventDatabase;
import lockscreen.SceneAdHelper;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    /**
     * Base properties shared by every event; sendEvent copies them into a fresh JSONObject per
     * call, and the map cannot be changed after construction.
     */
    public final Map<String, Object> properties;

    public AdStatisticsReporter(AdStatisticsOptions options) {
        Map<String, Object> properties = new HashMap<>();
        // Most values are written twice, under a "$"-prefixed key and an "xm_"-prefixed key, so
        // both key sets carry the same data.
        properties.put("$os", "Android");
        properties.put("xm_os", "Android");

        String release = Build.VERSION.RELEASE;
        // A null release string is reported as "UNKNOWN" rather than left out.
        properties.put("$os_version", release == null ? "UNKNOWN" : release);
        properties.put("xm_os_version", release == null ? "UNKNOWN" : release);

        properties.put("$manufacturer", StatisticsDataAUtils.getManufacturer());
        properties.put("xm_manufacturer", StatisticsDataAUtils.getManufacturer());
        properties.put("$brand", Build.BRAND);
        String model = Build.MODEL;
        // A null or empty model becomes "UNKNOWN"; otherwise surrounding whitespace is trimmed, so
        // " ABC-1 " is sent as "ABC-1".
        if (TextUtils.isEmpty(model)) {
            properties.put("$model", "UNKNOWN");
            properties.put("xm_model", "UNKNOWN");
        } else {
            properties.put("$model", model.trim());
            properties.put("xm_model", model.trim());
        }

        // If package info cannot be read, the exception is swallowed and the three app version
        // keys are absent from every event.
        try {
            PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            properties.put("$app_version", packageInfo.versionName);
            // app_version carries the integer version code, while $app_version and
            // app_version_name carry the version name string.
            properties.put("app_version", packageInfo.versionCode);
            properties.put("app_version_name", packageInfo.versionName);
        } catch (Exception e) {
        }

        // These metric sizes are only the fallback used when reading the real display size fails.
        DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();

        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // 获取屏幕物理像素，按旋转方向换算宽高
        try {
            WindowManager manager = (WindowManager) SceneAdSdk.getApplication().getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();

            int rotation = display.getRotation();

            Point outSize = new Point();
            // getRealSize fills the full physical display size, which replaces the metric values
            // before they are converted for rotation.
            display.getRealSize(outSize);

            screenWidth = outSize.x;
            screenHeight = outSize.y;

            properties.put("$screen_width", StatisticsDataAUtils.getNaturalWidth(rotation, screenWidth, screenHeight));
            properties.put("$screen_height", StatisticsDataAUtils.getNaturalHeight(rotation, screenWidth, screenHeight));

            properties.put("xm_screen_width", StatisticsDataAUtils.getNaturalWidth(rotation, screenWidth, screenHeight));
            properties.put("xm_screen_height", StatisticsDataAUtils.getNaturalHeight(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            properties.put("$screen_width", screenWidth);
            properties.put("$screen_height", screenHeight);

            properties.put("xm_screen_width", screenWidth);
            properties.put("xm_screen_height", screenHeight);
        }

        String deviceId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        // device_id and $device_id are omitted entirely when the Android id is null or empty.
        if (!TextUtils.isEmpty(deviceId)) {
            properties.put("device_id", deviceId);
            properties.put("$device_id", deviceId);
        }

        properties.put("prd_id", SceneAdSdk.getPrdid());

        properties.put("sdk_version", 600);
        properties.put("sdk_version_name", SceneAdSdk.SDK_VERSION_NAME);

        properties.put("xm_lib", "Android");
        properties.put("xm_lib_version", SceneAdSdk.SDK_VERSION_NAME);

        // Wrapping the map read-only keeps the shared instance's base properties fixed for all
        // later events.
        this.properties = Collections.unmodifiableMap(properties);
    }

    /**
     * Sends a click event built from the ad source fields plus request counts, timings and click
     * duration; a null bean sends nothing, and a JSONException while filling the object skips the
     * send.
     */
    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject page = new JSONObject();

        try {
            putAdSourceFields(statisticsAdBean, page);
            page.put("unit_request_num", statisticsAdBean.getUnitRequestNum());
            page.put("unit_request_type", statisticsAdBean.getUnitRequestType());
            page.put("start_request_time", statisticsAdBean.getStartRequestTime());
            page.put("finish_request_time", statisticsAdBean.getFinishRequestTime());
            page.put("take", statisticsAdBean.getAdClickTake());
            InstanceHolder.instance.sendEvent("Mustang_ad_click", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the impression result with the same source fields plus the given result code and info;
     * the event name depends on the code.
     */
    public static void reportAdImpression(StatisticsAdBean statisticsAdBean, int code, String resultInfo) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject page = new JSONObject();

        try {
            putAdSourceFields(statisticsAdBean, page);
            page.put("result_code", code);
            page.put("result_info", resultInfo);
            page.put("impression_type", statisticsAdBean.getImpressionType());
            page.put("impression_order", statisticsAdBean.getImpressionOrder());
            page.put("start_request_time", statisticsAdBean.getStartRequestTime());
            page.put("finish_request_time", statisticsAdBean.getFinishRequestTime());
            page.put("take", statisticsAdBean.getAdImpressionTake());
            // Only code 200 counts as success: 200 sends the impression event, while any other
            // code, such as 404 or 0, sends the impression error event with the same payload.
            if (code == 200) {
                InstanceHolder.instance.sendEvent("Mustang_ad_impression", page);
            } else {
                InstanceHolder.instance.sendEvent("Mustang_ad_impression_error", page);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one unit request with a caller-supplied duration; the bean must be non-null, since
     * it is read without a check.
     */
    public static void reportAdUnitRequest(StatisticsAdBean statisticsAdBean, long take) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Only position fields come from the helper, so source, placement, mediation and
            // creative fields are not included; strategy and crowd fields are added directly.
            putAdPositionFields(statisticsAdBean, jsonObject);
            jsonObject.put("stg_id", statisticsAdBean.getStgId());
            jsonObject.put("crowd_pack_id", statisticsAdBean.getCrowdId());
            jsonObject.put("ad_module", statisticsAdBean.getAdModule());
            jsonObject.put("ad_module_name", statisticsAdBean.getAdModuleName());
            jsonObject.put("stg_type", statisticsAdBean.getStgType());
            jsonObject.put("ad_ecpm_number", statisticsAdBean.getAdEcpm());
            jsonObject.put("fill_count", statisticsAdBean.getFillCount());
            jsonObject.put("unit_request_num", statisticsAdBean.getUnitRequestNum());
            jsonObject.put("unit_request_type", statisticsAdBean.getUnitRequestType());
            jsonObject.put("priority", statisticsAdBean.getPriority());
            jsonObject.put("weight", statisticsAdBean.getWeight());
            // best_waiting is written even when it is -1, unlike putAdSourceFields, which drops
            // that value.
            jsonObject.put("best_waiting", statisticsAdBean.getStratifyBestWaiting());
            jsonObject.put("start_request_time", statisticsAdBean.getStartRequestTime());
            jsonObject.put("finish_request_time", statisticsAdBean.getFinishRequestTime());
            jsonObject.put("take", take);

            // These keys put the cached placement beside the currently requested one, each with
            // id, source, ecpm and priority.
            jsonObject.put("session_id", statisticsAdBean.getSessionId());
            jsonObject.put("cache_placement_id", statisticsAdBean.getCachePlacementId());
            jsonObject.put("cache_source_id", statisticsAdBean.getCacheSourceId());
            jsonObject.put("cache_placement_ecpm", statisticsAdBean.getCachePlacementEcpm());
            jsonObject.put("cache_placement_priority", statisticsAdBean.getCachePlacementPriority());
            jsonObject.put("current_placement_id", statisticsAdBean.getCurrentPlacementId());
            jsonObject.put("current_source_id", statisticsAdBean.getCurrentSourceId());
            jsonObject.put("current_placement_ecpm", statisticsAdBean.getCurrentPlacementEcpm());
            jsonObject.put("current_placement_priority", statisticsAdBean.getCurrentPlacementPriority());

            // cache_take is included only when positive, so a zero or negative value leaves the
            // key out.
            if (statisticsAdBean.getCacheTake() > 0) {
                jsonObject.put("cache_take", statisticsAdBean.getCacheTake());
            }

            InstanceHolder.instance.sendEvent("Mustang_ad_unit_request", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the ad position keys into the given object; its own catch means a JSONException stops
     * the remaining keys here but lets the caller go on filling and sending.
     */
    public static void putAdPositionFields(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        try {
            jsonObject.put("content_id", statisticsAdBean.getPositionId());
            jsonObject.put("adpos_id", statisticsAdBean.getAdPosId());
            jsonObject.put("adpos_db_id", statisticsAdBean.getAdPosDbId());
            String vAdPosId = statisticsAdBean.getvAdPosId();
            // An empty or null virtual position id falls back to the real one: vAdPosId "" with
            // adPosId "1001" sends v_adpos_id "1001".
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put("v_adpos_id", statisticsAdBean.getAdPosId());
            } else {
                jsonObject.put("v_adpos_id", vAdPosId);
            }
            jsonObject.put("adpos_name", statisticsAdBean.getAdPosName());
            jsonObject.put("ad_pos_type", statisticsAdBean.getAdPositionType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the error object to a JSON string with fastjson, then parses it into an org.json
     * object, since sendEvent takes a JSONObject; a parse failure drops the event.
     */
    public static void reportSdkError(AdLoadError adLoadError) {
        String jsonString = JSON.toJSONString(adLoadError);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            InstanceHolder.instance.sendEvent("sceneadsdk_error_event", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one ad source load result under a single event name whatever the code, using the
     * request duration as take; a null bean sends nothing.
     */
    public static void reportAdSourceRequest(StatisticsAdBean statisticsAdBean, int code, String resultInfo) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject page = new JSONObject();

        try {
            putAdSourceFields(statisticsAdBean, page);
            page.put("result_code", code);
            page.put("result_info", resultInfo);
            page.put("start_request_time", statisticsAdBean.getStartRequestTime());
            page.put("finish_request_time", statisticsAdBean.getFinishRequestTime());
            page.put("take", statisticsAdBean.getAdRequestTake());
            InstanceHolder.instance.sendEvent("Mustang_ad_source_request", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds position fields via putAdPositionFields, then source, mediation, strategy, creative and
     * ranking fields; as there, a JSONException ends this helper's writes without reaching the
     * caller.
     */
    public static void putAdSourceFields(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        putAdPositionFields(statisticsAdBean, jsonObject);
        try {
            jsonObject.put("source_id", statisticsAdBean.getSourceId());
            jsonObject.put("placement_id", statisticsAdBean.getPlacementId());
            jsonObject.put("mediation", statisticsAdBean.getMediation());
            jsonObject.put("mediation_id", statisticsAdBean.getMediationId());
            jsonObject.put("stg_id", statisticsAdBean.getStgId());
            jsonObject.put("crowd_pack_id", statisticsAdBean.getCrowdId());
            jsonObject.put("ad_module", statisticsAdBean.getAdModule());
            jsonObject.put("ad_module_name", statisticsAdBean.getAdModuleName());
            jsonObject.put("stg_type", statisticsAdBean.getStgType());

            // -1 marks that there is no best-waiting value, and then the key is left out.
            long bestWaiting = statisticsAdBean.getStratifyBestWaiting();
            if (bestWaiting != -1) {
                jsonObject.put("best_waiting", bestWaiting);
            }

            // Creative text and image fields are optional and are sent under different key names
            // only when non-empty, for example the ad title as headline and the description as
            // summary.
            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                jsonObject.put("advertiser", statisticsAdBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                jsonObject.put("headline", statisticsAdBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                jsonObject.put("summary", statisticsAdBean.getAdDesc());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdIcon())) {
                jsonObject.put("icon_url", statisticsAdBean.getAdIcon());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdImage())) {
                jsonObject.put("banner_url", statisticsAdBean.getAdImage());
            }
            jsonObject.put("ad_ecpm_number", statisticsAdBean.getAdEcpm());
            jsonObject.put("ad_type", statisticsAdBean.getAdType());

            // ad_type_name is added only for a non-empty style name, while ad_style and ad_mode
            // are always written.
            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put("ad_type_name", adStyleName);
            }
            jsonObject.put("ad_style", statisticsAdBean.getAdStyle());
            jsonObject.put("ad_mode", statisticsAdBean.getAdMode());

            jsonObject.put("priority", statisticsAdBean.getPriority());
            jsonObject.put("weight", statisticsAdBean.getWeight());
            jsonObject.put("session_id", statisticsAdBean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the config request outcome; the send sits outside the try, so even if filling fails
     * partway the event still goes out with the keys written so far. The bean must be non-null.
     */
    public static void reportAdConfigRequest(StatisticsAdBean statisticsAdBean) {
        JSONObject page = new JSONObject();

        try {
            putAdPositionFields(statisticsAdBean, page);
            page.put("stg_type", statisticsAdBean.getStgType());
            page.put("stg_id", statisticsAdBean.getStgId());
            page.put("crowd_pack_id", statisticsAdBean.getCrowdId());
            page.put("ad_module", statisticsAdBean.getAdModule());
            page.put("ad_module_name", statisticsAdBean.getAdModuleName());
            page.put("config_result_code", statisticsAdBean.getConfigResultCode());
            page.put("config_result_message", statisticsAdBean.getConfigResultMessage());
            page.put("start_request_time", statisticsAdBean.getStartRequestTime());
            page.put("finish_request_time", statisticsAdBean.getFinishRequestTime());
            page.put("take", statisticsAdBean.getAdRequestTake());
            page.put("session_id", statisticsAdBean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InstanceHolder.instance.sendEvent("Mustang_ad_config_request", page);
    }

    /**
     * Sends only timing and the config result code, without position or source fields; the bean
     * must be non-null.
     */
    public static void reportPositionRequest(StatisticsAdBean statisticsAdBean) {
        JSONObject page = new JSONObject();

        try {
            page.put("start_request_time", statisticsAdBean.getStartRequestTime());
            page.put("finish_request_time", statisticsAdBean.getFinishRequestTime());
            page.put("take", statisticsAdBean.getAdRequestTake());
            page.put("config_result_code", statisticsAdBean.getConfigResultCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InstanceHolder.instance.sendEvent("Mustang_position_request", page);
    }

    /**
     * Assembles the final payload for one event, persists it and, for two event names, forwards
     * it; any JSONException drops the event after the stack trace is printed.
     */
    public void sendEvent(String eventName, JSONObject properties) {
        try {
            // A new object is built from the base map, so per-event keys never touch the shared
            // properties.
            JSONObject sendData = new JSONObject(this.properties);

            SceneAdSdk.getApplication();
            String networkName = SceneAdHelper.getNetworkTypeName();
            sendData.put("xm_network_type", networkName);
            // The config service must already be registered under its canonical class name; a
            // missing entry would throw outside the JSONException catch.
            String city = ((ISdkConfigService) ServiceRegistry.services.get(ISdkConfigService.class.getCanonicalName())).getCity();
            sendData.put("user_location", city);
            // The insertion time is the Timestamp string form: year-month-day,
            // hours:minutes:seconds and fractional seconds.
            sendData.put("ad_event_insertion_timestamp", new Timestamp(System.currentTimeMillis()).toString());

            // Combines the event's own fields with the payload through the helper; the network and
            // first-day keys are put afterwards.
            StatisticsDataAUtils.mergeJSONObject(properties, sendData);

            // In debug builds only the event fields, keyed by event name, are logged, not the full
            // payload.
            if (SceneAdSdk.isDebug()) {
                JSONObject buffer = new JSONObject();
                buffer.put(eventName, properties);
                LogUtils.logi("AD_STATIST_LOG", JsonUtils.formatJson(buffer.toString()));
            }

            // $wifi is true only when the network name is exactly "WIFI".
            sendData.put("$wifi", networkName.equals("WIFI"));
            sendData.put("$network_type", networkName);
            sendData.put("$is_first_day", SensorsDataApi.Holder.INSTANCE.isFirstDay(System.currentTimeMillis()));

            // Every event is recorded in the local event database under its name, using the
            // context held by the uploader's controller.
            EventDatabase.getInstance(ShenceUploaderHolder.getInstance(SceneAdSdk.getApplication()).uploadController.mContext)
                    .dao.record(eventName, sendData);

            // Only impression and click events are also forwarded to the third-party statistics
            // uploader.
            if (eventName.equals("Mustang_ad_impression") || eventName.equals("Mustang_ad_click")) {
                ThirdPartyFactory.getStatistics().execUpload(SceneAdSdk.getApplication(), eventName, sendData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The holder class gives lazy, thread-safe creation on the first report; the constructor reads
     * the SDK application outside any try, so the application must be available before the first
     * event.
     */
    public static class InstanceHolder {
        public static final AdStatisticsReporter instance = new AdStatisticsReporter(null);
    }
}
