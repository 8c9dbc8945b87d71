package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.obraren.sceneadsdk.sensorsdata.EventType;

import org.json.JSONObject;

import app.analytics.SensorsDataApi;

/** Where ad impressions and clicks go besides the stat cache: the Sensors event upload. */
public final class ThirdPartyFactory {
    private static final ThirdPartyFactory STATISTICS = new ThirdPartyFactory();

    public static ThirdPartyFactory getStatistics() {
        return STATISTICS;
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        SensorsDataApi.Holder.INSTANCE.track(EventType.TRACK, eventName, properties);
    }
}
