/*
 * Runnable that sends the add-coin request through the client held in provider.a each time it
 * runs, so callers can schedule it on any thread. It keeps the request inputs and both caller
 * callbacks.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

public final class AddCoinTask implements Runnable {
    public final CoinProvider provider;
    public final String userId;
    public final int amount;
    public final Double value;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void run() {
        // A new response/error pair is built per run, and both share this provider and callback
        // pair, so success reaches provider.b and failure reaches provider.a.
        provider.a.addCoin(userId, amount, value, new AddCoinResponse(provider, errorListener, listener), new AddCoinErrorRelay(provider, errorListener));
    }

    public AddCoinTask(CoinProvider provider, String userId, int amount, Double value, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.userId = userId;
        this.amount = amount;
        this.value = value;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
