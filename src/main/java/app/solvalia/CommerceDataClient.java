package app.solvalia;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;

import org.json.JSONObject;

import app.service.registry.ServiceRegistry;
import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;
import volley.JsonRequests;

/**
 * 招商数据接口
 */
public final class CommerceDataClient extends ApiClient {
    public CommerceDataClient(Context context) {
        super(context);
    }

    @Override
    public String getUrl(String apiName, String version) {
        final IModuleSceneAdService service = (IModuleSceneAdService) ServiceRegistry.services
                .get(IModuleSceneAdService.class.getCanonicalName());
        String hostUrl;
        if (service.getNetMode() == 0) {
            hostUrl = NetSeverUtils.getBaseHost();
        } else {
            service.getNetMode();
            hostUrl = NetSeverUtils.getBaseHost();
        }
        return NetSeverUtils.buildUrl(hostUrl, apiName, version);
    }

    @Override
    public String getFunName() {
        return "commerce_data_service";
    }

    /**
     * 请求所有的无数据安装上报任务包名
     */
    public void fetchTotalPackages(JsonRequests.JsonResponseListener<JSONObject> listener) {
        final String url = this.getUrl("/api/countCoinCide/getTotalPackage");
        ApiRequest.RequestBuilder builder = requestBuilder();
        builder.method = Request.Method.POST;
        builder.jsonObjectParams = new JSONObject();
        builder.url = url;
        builder.successListener = new SolvaLiaSuccessListener(listener);
        builder.errorListener = new SolvaLiaErrorListener();
        builder.build().send();
    }
}
