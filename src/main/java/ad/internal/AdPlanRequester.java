package ad.internal;

import android.content.Context;

import com.android.volley.Request;

import lockscreen.SceneAdHelper;
import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;
import net.lorralin.ResultCallback;

/**
 * 直客广告计划请求：GET scenead_core_service /api/ad/plan/{广告位}，答复的 adPlanDto 交给回调
 */
public class AdPlanRequester extends ApiClient {
    public static volatile AdPlanRequester instance;
    public final Context context;

    public AdPlanRequester(Context context) {
        super(context.getApplicationContext());
        this.context = mContext;
    }

    public static AdPlanRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPlanRequester.class) {
                if (instance == null) {
                    instance = new AdPlanRequester(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getFunName() {
        return "scenead_core_service";
    }

    public void requestAdPlan(String positionId, ResultCallback callback) {
        ApiRequest.Builder builder = requestBuilder();
        builder.url = getUrl("/api/ad/plan/" + positionId);
        builder.method = Request.Method.GET;
        builder.success = new AdPlanResponseListener(callback);
        builder.fail = error -> SceneAdHelper.postStringCallback(callback, error.getMessage());
        builder.build().request();
    }
}
