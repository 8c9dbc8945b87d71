/*
 * Parses a response into an AdConfigHolder2 with fastjson and passes it to onSuccess.
 */
package app.pelnedex.support;

import com.alibaba.fastjson.JSON;

import ad.internal.AdConfigHolder2;
import net.lorralin.ResultCallback;
import volley.JsonRequests;

import org.json.JSONObject;

// Parses user info JSON to AdConfigHolder2 and returns to callback
public final class UserInfoResponseListener implements JsonRequests.JsonResponseListener<JSONObject> {
    public final ResultCallback callback;
    public UserInfoResponseListener(ResultCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onResponse(JSONObject r) {
        AdConfigHolder2 resp = JSON.parseObject(r.toString(), AdConfigHolder2.class);
        // There is no null check, so unlike AccountInfoResponseListener a null parse result is
        // still reported as success.
        callback.onSuccess(resp);
    }
}
