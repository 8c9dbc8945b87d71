/*
 * Turns a successful user-coin-info reply into a UserCoinInfo and hands it, with the caller's
 * success listener, to provider.b. Unlike the add and subtract replies, it reads no
 * userCoinDetail.
 */
package coin.async;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.coin.bean.UserCoinInfo;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

import org.json.JSONObject;

import volley.JsonRequests;

public final class UserCoinInfoResponse implements JsonRequests.JsonResponseListener {
    public final CoinProvider provider;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void onResponse(Object r) {
        CoinProvider provider = this.provider;
        CallBackListener listener = this.listener;
        JSONObject response = (JSONObject) r;
        // userCoin is read as a JSON string and parsed into the UserCoinInfo bean by fastjson.
        provider.b(JSON.parseObject(response.optString("userCoin"), UserCoinInfo.class), listener);
    }

    public UserCoinInfoResponse(CoinProvider provider, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
