/*
 * Shows the new-user dialog through ISupportService for "zjtxNewUserDialog" schemes, passing only
 * the "config" string from "param".
 */
package app.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

import app.service.registry.ServiceRegistry;

/**
 *
 * zjtx 新用户弹窗
 */
public class ZjtxNewUserDialogHandler extends SchemeHandler {
    @Override
    public boolean handleScheme(Context context, String scheme) {
        try {
            // Input that is not JSON throws here and returns false.
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString("type");

            JSONObject paramJson = jsonObject.optJSONObject("param");
            // A missing "param" object returns false so later handlers can try.
            if (!TextUtils.isEmpty(type) && type.equals("zjtxNewUserDialog") && paramJson != null) {
                // A missing config key passes an empty string.
                String config = paramJson.optString("config");
                ((ISupportService) ServiceRegistry.services.get(ISupportService.class.getCanonicalName())).showZjtxNewUserDialog(config);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
