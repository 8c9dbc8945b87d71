/*
 * Turns an account JSON response into an AccountInfo by passing its text through fastjson, then
 * reports the result to the held ResultCallback.
 */
package app.pelnedex.support;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import net.lorralin.ResultCallback;
import volley.JsonRequests;
import account.AccountInfo;

// Converts JSON response to AccountInfo and delivers to callback
public final class AccountInfoResponseListener implements JsonRequests.JsonResponseListener<JSONObject> {
    public final ResultCallback callback;
    public AccountInfoResponseListener(ResultCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onResponse(JSONObject r) {
        AccountInfo info = JSON.parseObject(r.toString(), AccountInfo.class);
        // Only a non-null parse result counts as success; otherwise onFail gets a fixed message,
        // not parse details.
        if (info != null) callback.onSuccess(info);
        else callback.onFail("网络异常");
    }
}
