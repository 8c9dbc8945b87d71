/*
 * Binds an account of the given type for the user, authorizing first when the user service reports
 * no existing binding. When already bound it goes straight to provider.d. Otherwise it starts the
 * SDK's Wx or Ali login authorization with a CoinProvider.BindAfterAuthorization callback that
 * carries every input. Any type other than 1 or 2 does nothing and calls neither listener.
 */
package coin.async;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

import app.service.registry.ServiceRegistry;

public final class BindAccountTask implements Runnable {
    public final CoinProvider provider;
    public final int type;
    public final String accountId;
    public final String accountToken;
    public final CallBackListener listener;
    public final CallBackErrorListener errorListener;

    @Override public final void run() {
        CoinProvider provider = this.provider;
        int type = this.type;
        String accountId = this.accountId;
        String accountToken = this.accountToken;
        CallBackListener listener = this.listener;
        CallBackErrorListener errorListener = this.errorListener;

        // IUserService must be registered under its canonical name.
        // Otherwise the cast fails, or the bound checks below throw on null.
        IUserService userService = (IUserService) ServiceRegistry.services.get(IUserService.class.getCanonicalName());
        // type 1 binds WeChat, type 2 binds Alipay; authorize first when not yet bound
        if(type == 1) {
            // Already bound: authorization is skipped and the inputs go straight to provider.d.
            if(userService.hasBindWxInfo()) {
                provider.d(type, accountId, accountToken, listener, errorListener);
            } else {
                // Wx authorization takes the application context, so this path needs no Activity
                // check, unlike the Ali path.
                SceneAdSdk.callWxLoginAuthorization(SceneAdSdk.getApplication(), new CoinProvider.BindAfterAuthorization(provider, type, accountId, accountToken, listener, errorListener));
            }
        } else if(type == 2) {
            if(userService.hasBindAliInfo()) {
                provider.d(type, accountId, accountToken, listener, errorListener);
            } else if(ActivityUtils.getTopActivity() == null) {
                // This failure is reported through provider.a, the same route that network errors
                // take in the relay classes.
                provider.a(new VolleyError("绑定支付宝失败：获取Activity 出现空指针异常"), errorListener);
            } else {
                // The callback holds the same provider, type, account values and listeners that
                // the bound branch passes to provider.d.
                SceneAdSdk.callAliLoginAuthorization(ActivityUtils.getTopActivity(), new CoinProvider.BindAfterAuthorization(provider, type, accountId, accountToken, listener, errorListener));
            }
        }
    }

    public BindAccountTask(CoinProvider provider, int type, String accountId, String accountToken, CallBackListener listener, CallBackErrorListener errorListener) {
        this.provider = provider;
        this.type = type;
        this.accountId = accountId;
        this.accountToken = accountToken;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
