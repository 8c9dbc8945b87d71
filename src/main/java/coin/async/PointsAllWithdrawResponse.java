/*
 * Extracts the pointsWithdrawList array from the all-withdraw page reply and hands it, with the
 * caller's success listener, to provider.b. AllWithdrawPageTask creates it for each run.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

import org.json.JSONObject;

import volley.JsonRequests;

public final class PointsAllWithdrawResponse implements JsonRequests.JsonResponseListener {
    public final CoinProvider provider;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void onResponse(Object r) {
        CoinProvider provider = this.provider;
        CallBackListener listener = this.listener;
        JSONObject response = (JSONObject) r;
        // optJSONArray returns null when pointsWithdrawList is missing or not an array, and that
        // null is passed on unchanged.
        provider.b(response.optJSONArray("pointsWithdrawList"), listener);
    }

    public PointsAllWithdrawResponse(CoinProvider provider, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
