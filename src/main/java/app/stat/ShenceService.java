/*
 * ApiClient that only overrides the function name, returning the same value as BaseShenceService
 * but without that class's stat cache.
 */
package app.stat;

import android.content.Context;

import net.lorralin.ApiClient;

public class ShenceService extends ApiClient {

    public ShenceService(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public String getFunName() {
        return "scenead_shence_service";
    }


}
