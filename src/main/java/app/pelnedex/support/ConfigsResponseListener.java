/*
 * Turns the "configs" array of a response into a list of ReservedHolder objects and reports it to
 * a ResultCallback.
 */
package app.pelnedex.support;

import com.alibaba.fastjson.JSON;

import ad.internal.ReservedHolder;
import net.lorralin.ResultCallback;
import volley.JsonRequests;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Parses a "configs" array from JSON response and forwards through callback
public final class ConfigsResponseListener implements JsonRequests.JsonResponseListener<JSONObject> {
    public final ResultCallback callback;

    public ConfigsResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject r) {
        JSONArray arr = r.optJSONArray("configs");
        // optJSONArray gives null when the key is absent or not an array, which reports
        // onFail(null); an empty array still succeeds with an empty list.
        if (arr == null) {
            callback.onFail(null);
            return;
        }
        List<ReservedHolder> list = JSON.parseArray(arr.toString(), ReservedHolder.class);
        callback.onSuccess(list);
    }
}
