/*
 * Shows a general dialog through ISupportService for "generalDialog" schemes, passing the version,
 * the config string and a ModuleInfo built from the entrance and activity ids.
 */
package app.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

import app.service.registry.ServiceRegistry;
import ad.stats.ModuleInfo;

public class GeneralDialogHandler extends SchemeHandler {
	@Override
	public boolean handleScheme(Context context, String scheme) {
		try {
			JSONObject jsonObject = new JSONObject(scheme);
			String type = jsonObject.optString("type");
			if (!TextUtils.isEmpty(type) && type.equals("generalDialog")) {
				JSONObject paramJson = jsonObject.optJSONObject("param");
				// Without a "param" object the method returns false, so later handlers still see
				// this scheme.
				if (null != paramJson){
					// optInt gives 0 when "version" is missing or not numeric.
					int version = paramJson.optInt("version");
					String config = paramJson.optString("config");
					String activityEntrance = paramJson.optString("activityEntrance");
					String activityId = paramJson.optString("activityId");
					ModuleInfo moduleInfo = new ModuleInfo(activityEntrance, activityId);
					((ISupportService) ServiceRegistry.services.get(ISupportService.class.getCanonicalName())).LaunchGeneralDialog(context, version, config, moduleInfo);
					return true;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
