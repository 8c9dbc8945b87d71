/*
 * An API client whose getFunName supplies the fixed service name scenead_core_service to its
 * ApiClient base.
 */
package stats.service;

import android.content.Context;

import net.lorralin.ApiClient;

public class SceneAdCoreService extends ApiClient {

    public SceneAdCoreService(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "scenead_core_service";
    }
}
