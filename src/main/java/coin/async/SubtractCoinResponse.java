/*
 * Turns a successful subtract-coin JSON reply into an OperateCoinInfo and hands it, with the
 * caller's success listener, to provider.b. It parses the reply in the same way as
 * AddCoinResponse, and SubtractCoinTask creates it for each run.
 */
package coin.async;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.support.functions.coin.CoinProvider;
import com.obraren.sceneadsdk.support.functions.coin.bean.OperateCoinInfo;
import com.obraren.sceneadsdk.support.functions.common.CallBackErrorListener;
import com.obraren.sceneadsdk.support.functions.common.CallBackListener;

import org.json.JSONObject;

import volley.JsonRequests;

public final class SubtractCoinResponse implements JsonRequests.JsonResponseListener {
    public final CoinProvider provider;
    public final CallBackErrorListener errorListener;
    public final CallBackListener listener;

    @Override public final void onResponse(Object r) {
        CoinProvider provider = this.provider;
        CallBackListener listener = this.listener;
        JSONObject response = (JSONObject) r;

        // userCoin is read as a JSON string and parsed into the bean by fastjson.
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString("userCoin"), OperateCoinInfo.class);
        JSONObject coinDetail = response.optJSONObject("userCoinDetail");
        if(coinDetail != null) {
            // actualCoin is overwritten only when a userCoinDetail object is present; inside it, a
            // missing or non-numeric actualCoin gives -1.0, so {"userCoinDetail":{}} sets -1.0.
            operateCoinInfo.setActualCoin(coinDetail.optDouble("actualCoin", -1.0D));
        }

        provider.b(operateCoinInfo, listener);
    }

    public SubtractCoinResponse(CoinProvider provider, CallBackErrorListener errorListener, CallBackListener listener) {
        this.provider = provider;
        this.errorListener = errorListener;
        this.listener = listener;
    }
}
