/*
 * Runnable that sends the subtract-coin request, with a user, an int amount and a Double value,
 * through the client in provider.a each time it runs.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

public final class SubtractCoinTask implements Runnable {
    public final CoinProvider provider;
    public final String userId;
    public final int amount;
    public final Double value;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void run() {
        // A new response/error pair is built per run, both bound to this provider and callback
        // pair, so success reaches provider.b and failure reaches provider.a.
        provider.a.subtractCoin(userId, amount, value, new SubtractCoinResponse(provider, errorListener, listener), new SubtractCoinErrorRelay(provider, errorListener));
    }

    public SubtractCoinTask(CoinProvider provider, String userId, int amount, Double value, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.userId = userId;
        this.amount = amount;
        this.value = value;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
