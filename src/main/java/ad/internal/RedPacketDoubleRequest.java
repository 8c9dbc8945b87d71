/*
 * Asks the server to double a red-packet reward and reports the result through a
 * ModuleResultCallback. requestDouble POSTs the business id and red-packet id as JSON through an
 * ApiRequest built on BaoQuGameLoader's context. Responses go through BaoQuGameResponseCallback2
 * and errors through FailureForwarder, and both feed the inner ResultCallback. That callback
 * passes failures straight on; on success it reports the rewardAmount held here rather than any
 * value from the response.
 */
package ad.internal;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

import org.json.JSONException;
import org.json.JSONObject;

import ad.stats.ModuleResultCallback;
import ad.stats.ModuleState;
import net.lorralin.ApiRequest;
import net.lorralin.ResultCallback;

/**
 * 红包翻倍请求
 */
public class RedPacketDoubleRequest implements ModuleState {
    public String businessId;
    public String redPacketId;
    /**
     * This is the amount passed to callback.onSuccess; it is never read from the server.
     */
    public int rewardAmount;

    public RedPacketDoubleRequest(String redPacketBusinessId, String redPacketId, int rewardAmount) {
        this.businessId = redPacketBusinessId;
        this.redPacketId = redPacketId;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public void requestDouble(ModuleResultCallback callback) {
        BaoQuGameLoader loader = BaoQuGameLoader.getInstance();
        String businessId = this.businessId;
        String redPacketId = this.redPacketId;
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onFail(String message) {
                // A null callback is allowed: the request still runs and its outcome is dropped.
                if (callback != null) {
                    callback.onFail(message);
                }
            }

            @Override
            public void onSuccess(Object object) {
                // The success value must be a BaoQuGameResponse for this cast; none of its fields
                // are used.
                BaoQuGameResponse response = (BaoQuGameResponse) object;
                if (callback != null) {
                    callback.onSuccess(rewardAmount);
                }
            }
        };
        String url = "scenead_activity_service" + "/api/ad/baoqu/game/redpacket/double";
        JSONObject params = new JSONObject();
        try {
            params.put("redPacketBusinessId", businessId);
            params.put("redPacketId", redPacketId);
        } catch (JSONException e) {
        }
        ApiRequest.Builder builder = ApiRequest.builder(loader.context);
        builder.json = params;
        builder.url = url;
        builder.method = Request.Method.POST;
        builder.successListener = new BaoQuGameResponseCallback2(loader, resultCallback);
        builder.errorListener = new FailureForwarder(resultCallback);
        builder.build().execute();
    }
}
