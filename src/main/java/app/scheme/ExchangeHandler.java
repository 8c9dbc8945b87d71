/*
 * Opens the withdraw screen through the registered ISupportService for "exchange" schemes; no
 * parameters are read.
 */
package app.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

import app.service.registry.ServiceRegistry;

public class ExchangeHandler extends SchemeHandler {
    @Override
    public boolean handleScheme(Context context, String scheme) {
        try {
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString("type");
            // The service is looked up by its interface's canonical name. Any exception from the
            // lookup or the launch is caught and yields false.
            if (!TextUtils.isEmpty(type) && type.equals("exchange")) {
                ((ISupportService) ServiceRegistry.services.get(ISupportService.class.getCanonicalName())).launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
