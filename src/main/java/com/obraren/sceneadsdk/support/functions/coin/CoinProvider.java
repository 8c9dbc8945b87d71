package com.obraren.sceneadsdk.support.functions.coin;

import android.content.Context;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

import ad.internal.UserCoinApi;
import coin.async.AddCoinTask;
import coin.async.AllWithdrawPageTask;
import coin.async.BindAccountTask;
import coin.async.CoinConfigListTask;
import coin.async.CoinConfigTask;
import coin.async.ErrorCallbackTask;
import coin.async.GenerateCoinErrorRelay;
import coin.async.GenerateCoinResponse;
import coin.async.GenerateCoinTask;
import coin.async.PointsWithdrawPageTask;
import coin.async.SubtractCoinTask;
import coin.async.SuccessCallbackTask;
import coin.async.UserCoinInfoTask;
import task.thread.ThreadUtils2;

/**
 * The coin and withdraw functions: each call runs as a coin/async task off the main thread
 * through the coin API (a: coins, b: withdraw); answers come back on the main thread.
 */
public class CoinProvider {
    public final UserCoinApi a;
    public final UserCoinApi b;

    public CoinProvider(Context context) {
        a = new UserCoinApi(context.getApplicationContext());
        b = a;
    }

    public void addCoin(String userId, int amount, Double value, CallBackListener listener, CallBackErrorListener errorListener) {
        ThreadUtils2.postBackground(new AddCoinTask(this, userId, amount, value, errorListener, listener));
    }

    public void subtractCoin(String userId, int amount, Double value, CallBackListener listener, CallBackErrorListener errorListener) {
        ThreadUtils2.postBackground(new SubtractCoinTask(this, userId, amount, value, errorListener, listener));
    }

    public void generateCoin(String userId, int amount, CallBackListener listener, CallBackErrorListener errorListener) {
        ThreadUtils2.postBackground(new GenerateCoinTask(this, userId, amount, errorListener, listener));
    }

    public void getUserCoinInfo(String userId, CallBackListener listener, CallBackErrorListener errorListener) {
        ThreadUtils2.postBackground(new UserCoinInfoTask(this, userId, errorListener, listener));
    }

    public void getCoinConfig(String userId, CallBackListener listener, CallBackErrorListener errorListener) {
        ThreadUtils2.postBackground(new CoinConfigTask(this, userId, errorListener, listener));
    }

    public void getCoinConfigList(CallBackListener listener, CallBackErrorListener errorListener) {
        ThreadUtils2.postBackground(new CoinConfigListTask(this, errorListener, listener));
    }

    public void pointsWithdrawPage(String userId, CallBackListener listener, CallBackErrorListener errorListener) {
        ThreadUtils2.postBackground(new PointsWithdrawPageTask(this, userId, errorListener, listener));
    }

    public void pointsAllWithdrawPage(String userId, CallBackListener listener, CallBackErrorListener errorListener) {
        ThreadUtils2.postBackground(new AllWithdrawPageTask(this, userId, errorListener, listener));
    }

    /** Binds a withdraw account (1 WeChat, 2 Alipay), authorising first when the user has none of that kind. */
    public void bindAccount(int type, String accountId, String accountToken, CallBackListener listener, CallBackErrorListener errorListener) {
        ThreadUtils2.postBackground(new BindAccountTask(this, type, accountId, accountToken, listener, errorListener));
    }

    public void a(VolleyError error, CallBackErrorListener errorListener) {
        ThreadUtils2.postMain(new ErrorCallbackTask(errorListener, error), true);
    }

    public void b(Object result, CallBackListener listener) {
        ThreadUtils2.postMain(new SuccessCallbackTask(listener, result), true);
    }

    public void d(int type, String accountId, String accountToken, CallBackListener listener, CallBackErrorListener errorListener) {
        b.bindAccount(type, accountId, accountToken, new GenerateCoinResponse(this, errorListener, listener), new GenerateCoinErrorRelay(this, errorListener));
    }

    /** Continues a bind once the login authorisation (CoinProvider$6 WeChat, $7 Alipay) has bound the account. */
    public static class BindAfterAuthorization implements IWxCallback {
        public final CoinProvider provider;
        public final int type;
        public final String accountId;
        public final String accountToken;
        public final CallBackListener listener;
        public final CallBackErrorListener errorListener;

        public BindAfterAuthorization(CoinProvider provider, int type, String accountId, String accountToken, CallBackListener listener, CallBackErrorListener errorListener) {
            this.provider = provider;
            this.type = type;
            this.accountId = accountId;
            this.accountToken = accountToken;
            this.listener = listener;
            this.errorListener = errorListener;
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult result) {
            if (!result.isSuccess()) {
                provider.a(new VolleyError(result.getErrMsg()), errorListener);
            }
        }

        @Override
        public void loginCallback(WxUserLoginResult result) {
            if (result == null) {
                provider.a(new VolleyError("bind failed"), errorListener);
            } else {
                provider.d(type, accountId, accountToken, listener, errorListener);
            }
        }
    }
}
