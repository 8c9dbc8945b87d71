/*
 * ApiClient subclass whose getFunName reports scenead_core_service as its service function name.
 */
package ad.internal;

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
