/*
 * Volley error listener for the coin-config request. It stores the provider and the caller's error
 * listener, and on failure passes the VolleyError and that listener to provider.a without
 * examining the error.
 */
package coin.async;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;

import volley.JsonRequests;

public final class CoinConfigErrorRelay implements JsonRequests.ErrorListener {
    public final CoinProvider provider;
    public final CallBackErrorListener errorListener;

    @Override public final void onErrorResponse(VolleyError error) {
        provider.a(error, errorListener);
    }

    public CoinConfigErrorRelay(CoinProvider provider, CallBackErrorListener errorListener) {
        this.provider = provider;
        this.errorListener = errorListener;
    }
}
