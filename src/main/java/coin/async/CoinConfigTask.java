/*
 * Runnable that fetches a user's coin config through the client in provider.a when run, routing
 * replies to the caller's callbacks.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

public final class CoinConfigTask implements Runnable {
    public final CoinProvider provider;
    public final String userId;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void run() {
        // GenerateCoinResponse is reused here, so the whole reply object reaches provider.b
        // without any field being extracted.
        provider.a.getCoinConfig(userId, new GenerateCoinResponse(provider, errorListener, listener), new CoinConfigErrorRelay(provider, errorListener));
    }

    public CoinConfigTask(CoinProvider provider, String userId, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.userId = userId;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
