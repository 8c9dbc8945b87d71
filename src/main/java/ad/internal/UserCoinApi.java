/*
 * Client for the coin and withdraw endpoints. Each method fills a JSON body, sets the URL, the
 * listeners and sometimes the HTTP method on a builder from ApiClient, then executes it. Replies
 * arrive through the listeners passed in. Any exception while building is logged under tag and
 * swallowed, so in that case no request is sent and neither listener is called.
 */
package ad.internal;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;
import org.json.JSONObject;
import volley.JsonRequests;

public class UserCoinApi extends ApiClient {

    public final String tag = UserCoinApi.class.getSimpleName();

    public UserCoinApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "scenead_core_service";
    }

    /**
     * 领取货币
     */
    public void addCoin(int businessType, int coinNum, String reason, JsonRequests.JsonResponseListener<JSONObject> successListener, JsonRequests.ErrorListener errorListener) {
        String url = getUrl("/api/userCoin/addNew");
        try {
            JSONObject params = new JSONObject();
            params.put("businessType", businessType);
            // coinCount is sent only when positive. For example, addCoin(1, 0, "sign", ...) posts
            // only businessType 1 and reason sign.
            if (coinNum > 0) {
                params.put("coinCount", coinNum);
            }
            params.put("reason", reason);
            ApiRequest.RequestBuilder builder = requestBuilder();
            builder.url = url;
            builder.body = params;
            builder.successListener = successListener;
            builder.errorListener = errorListener;
            builder.method = Request.Method.POST;
            builder.build().execute();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 查询货币
     */
    public void queryCoin(JsonRequests.JsonResponseListener<JSONObject> successListener, JsonRequests.ErrorListener errorListener) {
        String url = getUrl("/api/userCoin");
        try {
            // The GET request still carries an empty JSON body.
            JSONObject params = new JSONObject();
            ApiRequest.RequestBuilder builder = requestBuilder();
            builder.url = url;
            builder.body = params;
            builder.successListener = successListener;
            builder.errorListener = errorListener;
            builder.method = Request.Method.GET;
            builder.build().execute();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /** Records the device's CDID on the user. */
    public void updateCdid(String cdid, JsonRequests.JsonResponseListener<JSONObject> successListener, JsonRequests.ErrorListener errorListener) {
        // No HTTP method is set here, so the builder's default applies.
        try {
            ApiRequest.RequestBuilder builder = requestBuilder();
            builder.url = getUrl("/api/user/updateCdid");
            builder.body = new JSONObject().put("cdid", cdid);
            builder.successListener = successListener;
            builder.errorListener = errorListener;
            builder.build().execute();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
        }
    }

    /** The coin and withdraw functions (CoinProvider): a POST of the given key/value pairs. */
    public void send(String path, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener, Object... keyValues) {
        try {
            JSONObject params = new JSONObject();
            // keyValues alternate key and value, so ("userId", "u1", "coinCount", 5) gives
            // {"userId":"u1","coinCount":5}. An odd count or a non-String key throws inside the
            // try, which logs it and sends no request.
            for (int i = 0; i < keyValues.length; i += 2) {
                // With Android's org.json, a null value removes the key instead of storing null,
                // so a null Double value is left out of the body.
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
            ApiRequest.RequestBuilder builder = requestBuilder();
            builder.url = getUrl(path);
            builder.body = params;
            builder.successListener = successListener;
            builder.errorListener = errorListener;
            builder.build().execute();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
        }
    }

    /**
     * Unlike the other addCoin, this one always sends coinCount, even when it is zero or negative,
     * together with userId and value.
     */
    public void addCoin(String userId, int amount, Double value, Response.Listener<JSONObject> ok, Response.ErrorListener ko) {
        send("/api/userCoin/addNew", ok, ko, "userId", userId, "coinCount", amount, "value", value);
    }

    /**
     * Sends the same body shape as the second addCoin, posted to the subtract path.
     */
    public void subtractCoin(String userId, int amount, Double value, Response.Listener<JSONObject> ok, Response.ErrorListener ko) {
        send("/api/userCoin/subtract", ok, ko, "userId", userId, "coinCount", amount, "value", value);
    }

    public void generateCoin(String userId, int amount, Response.Listener<JSONObject> ok, Response.ErrorListener ko) {
        send("/api/userCoin/generate", ok, ko, "userId", userId, "coinCount", amount);
    }

    public void getUserCoinInfo(String userId, Response.Listener<JSONObject> ok, Response.ErrorListener ko) {
        send("/api/userCoin", ok, ko, "userId", userId);
    }

    public void getCoinConfig(String userId, Response.Listener<JSONObject> ok, Response.ErrorListener ko) {
        send("/api/userCoin/config", ok, ko, "userId", userId);
    }

    public void getCoinConfigList(Response.Listener<JSONObject> ok, Response.ErrorListener ko) {
        // No pairs are passed, so the body is an empty JSON object.
        send("/api/userCoin/configList", ok, ko);
    }

    public void pointsWithdrawPage(String userId, Response.Listener<JSONObject> ok, Response.ErrorListener ko) {
        send("/api/withdraw/pointsPage", ok, ko, "userId", userId);
    }

    public void pointsAllWithdrawPage(String userId, Response.Listener<JSONObject> ok, Response.ErrorListener ko) {
        send("/api/withdraw/pointsAllPage", ok, ko, "userId", userId);
    }

    public void bindAccount(int type, String accountId, String accountToken, Response.Listener<JSONObject> ok, Response.ErrorListener ko) {
        send("/api/withdraw/bindAccount", ok, ko, "type", type, "accountId", accountId, "accountToken", accountToken);
    }
}
