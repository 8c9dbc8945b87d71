/*
 * Runnable that fetches a user's coin info through the client in provider.a when run, routing
 * replies through UserCoinInfoResponse and UserCoinInfoErrorRelay.
 */
package coin.async;

import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

public final class UserCoinInfoTask implements Runnable {
    public final CoinProvider provider;
    public final String userId;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void run() {
        // Fresh listeners are built per run, each holding this provider and the caller's
        // callbacks.
        provider.a.getUserCoinInfo(userId, new UserCoinInfoResponse(provider, errorListener, listener), new UserCoinInfoErrorRelay(provider, errorListener));
    }

    public UserCoinInfoTask(CoinProvider provider, String userId, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.userId = userId;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
