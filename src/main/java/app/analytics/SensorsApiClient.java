/*
 * API client whose getFunName returns a fixed service name string; all other behaviour comes from
 * ApiClient.
 */
package app.analytics;

import android.content.Context;

import net.lorralin.ApiClient;

public class SensorsApiClient extends ApiClient {
    public SensorsApiClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "commerce_shence_service";
    }
}
