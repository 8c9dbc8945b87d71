/*
 * Runnable that fetches the coin config list, which takes no user id, through the client in
 * provider.a when run.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

public final class CoinConfigListTask implements Runnable {
    public final CoinProvider provider;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void run() {
        // GenerateCoinResponse is reused here, so the raw JSON reply goes unchanged to provider.b,
        // the same as for generate-coin.
        provider.a.getCoinConfigList(new GenerateCoinResponse(provider, errorListener, listener), new CoinConfigListErrorRelay(provider, errorListener));
    }

    public CoinConfigListTask(CoinProvider provider, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
