package app.log.session;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A row of table pack: one upload body (header, launch or terminate, pages and events). */
public class PackEvent extends LogEvent {
    public String data;

    public PackEvent() {
        super("pack");
    }

    public void pack(long time, JSONObject header, LaunchEvent launch, TerminateEvent terminate, JSONArray pages,
                     JSONArray events, JSONArray eventV3, JSONArray misc) throws JSONException {
        localTime = time;
        JSONObject body = new JSONObject().put("magic_tag", "ss_app_log").put("header", header).put("local_time", time / 1000);
        if (launch != null) body.put("launch", new JSONArray().put(launch.toJson()));
        if (terminate != null) body.put("terminate", new JSONArray().put(terminate.toJson()));
        body.putOpt("page", pages);
        body.putOpt("event", events);
        body.putOpt("event_v3", eventV3);
        body.putOpt("log_data", misc);
        data = body.toString();
    }

    @Override
    public ContentValues fillValues(ContentValues v) {
        v.clear();
        v.put("local_time_ms", localTime);
        v.put("data", data);
        return v;
    }
}
