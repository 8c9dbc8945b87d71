/*
 * Runnable that requests a user's withdraw page through the client in provider.b when run, wiring
 * PointsWithdrawListResponse and PointsWithdrawErrorRelay to the caller's callbacks.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

public final class PointsWithdrawPageTask implements Runnable {
    public final CoinProvider provider;
    public final String userId;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void run() {
        provider.b.pointsWithdrawPage(userId, new PointsWithdrawListResponse(provider, errorListener, listener), new PointsWithdrawErrorRelay(provider, errorListener));
    }

    public PointsWithdrawPageTask(CoinProvider provider, String userId, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.userId = userId;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
