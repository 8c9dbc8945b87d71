/*
 * API client for the "commerce_adp_service" function that picks its host from the SDK's current
 * net mode before building each URL.
 */
package app.pelnedex.support;

import android.content.Context;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;

import net.lorralin.ApiClient;

public class CommerceAdpService extends ApiClient {

    public CommerceAdpService(Context context) {
        super(context);
    }

    @Override
    public String getNewUrl(String str) {
        String host;
        IModuleSceneAdService api = NetSeverUtils.getSceneAdService();
        int mode = api.getNetMode();
        // Mode 0 selects the test host; every other mode value, not just one specific value,
        // selects the other host.
        if (mode == 0) {
            host = "http://commerce-test.adserver.example/";
        } else {
            api.getNetMode();
            host = "http://adp.adserver.example/";
        }
        return NetSeverUtils.buildUrl(host, "commerce_adp_service", str);
    }

    @Override
    public String getFunName() {
        return "commerce_adp_service";
    }
}
