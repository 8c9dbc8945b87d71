package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;

import app.solvalia.SolvaLiaManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/** Sends the SDK's statistics events to the backend (commerce_shence_service, as plain params). */
public final class StatisticsManager extends ApiClient {

    private static volatile StatisticsManager instance;

    /** The page the user came from (sa_page_enter), sent with every event. */
    public static String pageEnterFrom;

    /** While true (privacy not agreed) no device id goes out with the events. */
    public boolean androidIdDisabled;

    private StatisticsManager(Context context) {
        super(context);
    }

    public static StatisticsManager getIns(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) instance = new StatisticsManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    @Override
    public String getFunName() {
        return "commerce_shence_service";
    }

    public static void recordPageEnterFrom(String from) {
        pageEnterFrom = from;
    }

    public void disableAndroidId(boolean disabled) {
        androidIdDisabled = disabled;
    }

    public void doStatistics(String eventName, Map<String, ?> properties) {
        doStatistics(eventName, new JSONObject(properties));
    }

    /** Posts {eventName, params} to /api/common/uploadShenceData; failures are only logged. */
    public void doStatistics(String eventName, JSONObject properties) {
        JSONObject body = new JSONObject();
        try {
            JSONObject params = properties == null ? new JSONObject() : new JSONObject(properties.toString());
            if (pageEnterFrom != null) params.put("sa_page_enter", pageEnterFrom);
            body.put("eventName", eventName).put("params", params);
        } catch (JSONException e) {
            LogUtils.loge("StatisticsManager", e);
        }
        ApiRequest.Builder builder = requestBuilder();
        builder.url = getUrl("/api/common/uploadShenceData");
        builder.body = body;
        builder.success = response -> LogUtils.logd("StatisticsManager", "sent " + eventName);
        builder.fail = error -> LogUtils.logd("StatisticsManager", eventName + " not sent: " + error);
        builder.build().execute();
    }

    /** Reports the installed packages the backend asks about (once a day, SolvaLiaManager). */
    public void uploadPackages() {
        // The list is loaded first (cached for the day); the upload runs once it is there.
        SolvaLiaManager.getInstance().pendingCheck = true;
        SolvaLiaManager.getInstance().loadPackages();
    }

    /** The ad networks whose components are in the app. */
    public void doAdComponentContainStatistics(List<String> sources) {
        JSONObject p = new JSONObject();
        try {
            p.put("ad_source_list", new JSONArray(sources));
        } catch (JSONException ignored) {
        }
        doStatistics("ad_component_contain", p);
    }

    /** An ad network's error: type, ad id, network, position, reason. */
    public void doAdErrorStat(int type, String adId, String sourceType, String positionId, String reason) {
        JSONObject p = new JSONObject();
        try {
            p.put("error_type", type).put("ad_id", adId).put("ad_source", sourceType).put("ad_position", positionId).put("error_reason", reason);
        } catch (JSONException ignored) {
        }
        doStatistics("ad_error", p);
    }

    /** A mini-game event; the event name is the given one or "mini_game_event". */
    public void doMiniGameEven(String eventName, JSONObject properties) {
        doStatistics(eventName == null || eventName.isEmpty() ? "mini_game_event" : eventName, properties);
    }
}
