/*
 * Wraps the withdrawStatus integer from a JSON reply in a CommonResp and hands it, with the
 * caller's success listener, to provider.b.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;
import com.obraren.sceneadsdk.support.functions.common.CommonResp;

import org.json.JSONObject;

import volley.JsonRequests;

public final class WithdrawStatusResponse implements JsonRequests.JsonResponseListener {
    public final CoinProvider provider;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void onResponse(Object r) {
        CoinProvider provider = this.provider;
        CallBackListener listener = this.listener;
        JSONObject response = (JSONObject) r;
        // A missing or non-numeric withdrawStatus becomes -2 and the message is left empty, so a
        // reply of {} yields a CommonResp with code -2.
        provider.b(new CommonResp(response.optInt("withdrawStatus", -2), ""), listener);
    }

    public WithdrawStatusResponse(CoinProvider provider, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
