/*
 * API client for account calls whose function name is fixed to "scenead_core_service".
 */
package app.pelnedex.support;

import android.content.Context;

import net.lorralin.ApiClient;

public class AccountService extends ApiClient {
    public AccountService(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "scenead_core_service";
    }
}
