/*
 * Passes a successful JSON reply whole, without extracting any field, to provider.b with the
 * caller's success listener. It is shared by the generate-coin, coin-config and coin-config-list
 * tasks.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

import org.json.JSONObject;

import volley.JsonRequests;

public final class GenerateCoinResponse implements JsonRequests.JsonResponseListener {
    public final CoinProvider provider;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void onResponse(Object r) {
        CoinProvider provider = this.provider;
        CallBackListener listener = this.listener;
        JSONObject response = (JSONObject) r;
        // The cast requires the request to deliver a JSONObject; any other type throws
        // ClassCastException.
        provider.b(response, listener);
    }

    public GenerateCoinResponse(CoinProvider provider, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.errorListener = errorListener;
        this.listener = listener;
    }

}
