/*
 * ApiClient subclass whose getFunName returns "scenead_core_service"; all other behaviour is
 * inherited from ApiClient.
 */
package ad.internal;

import android.content.Context;

import net.lorralin.ApiClient;

public class CoreService extends ApiClient {

    public CoreService(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "scenead_core_service";
    }
}
