/*
 * ApiClient whose request URLs are built from the base host, the "commerce_attribution_service"
 * service name and the given path; getFunName returns the same name.
 */
package app.net.listeners;

import android.content.Context;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import net.lorralin.ApiClient;

public class AttributionRequest extends ApiClient {
    public AttributionRequest(Context context) {
        super(context);
    }

    @Override // net.lorralin.ApiClient
    public String getUrl(String str) {
        return NetSeverUtils.buildUrl(NetSeverUtils.getBaseHost(), "commerce_attribution_service", str);
    }

    @Override // net.lorralin.ApiClient
    public String getFunName() {
        return "commerce_attribution_service";
    }
}
