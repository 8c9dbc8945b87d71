/*
 * Runnable that sends the generate-coin request for a user and amount through the client in
 * provider.a when run.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

public final class GenerateCoinTask implements Runnable {
    public final CoinProvider provider;
    public final String userId;
    public final int amount;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void run() {
        // Success reaches provider.b through GenerateCoinResponse and failure reaches provider.a
        // through GenerateCoinErrorRelay, both with this task's callbacks.
        provider.a.generateCoin(userId, amount, new GenerateCoinResponse(provider, errorListener, listener), new GenerateCoinErrorRelay(provider, errorListener));
    }

    public GenerateCoinTask(CoinProvider provider, String userId, int amount, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.userId = userId;
        this.amount = amount;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
