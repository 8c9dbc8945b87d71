/*
 * Runnable that requests the all-withdraw page for a user when run, wiring
 * PointsAllWithdrawResponse and AllWithdrawErrorRelay to the caller's two callbacks.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

public final class AllWithdrawPageTask implements Runnable {
    public final CoinProvider provider;
    public final String userId;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void run() {
        // Unlike the coin tasks, which call the client in provider.a, this request goes through
        // provider.b.
        provider.b.pointsAllWithdrawPage(userId, new PointsAllWithdrawResponse(provider, errorListener, listener), new AllWithdrawErrorRelay(provider, errorListener));
    }

    public AllWithdrawPageTask(CoinProvider provider, String userId, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.userId = userId;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
