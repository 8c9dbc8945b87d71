/*
 * For "jddFirstDialog" schemes, asks the registered IUserService to add the jdd first coin, tagged
 * with the entrance and activity ids from "param".
 */
package app.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.IUserService;

import org.json.JSONObject;

import app.service.registry.ServiceRegistry;
import ad.stats.ModuleInfo;

public class JddFirstDialogHandler extends SchemeHandler {
	@Override
	public boolean handleScheme(Context context, String scheme) {
		try {
			JSONObject jsonObject = new JSONObject(scheme);
			String type = jsonObject.optString("type");
			if (!TextUtils.isEmpty(type) && type.equals("jddFirstDialog")) {
				JSONObject paramJson = jsonObject.optJSONObject("param");
				// When "param" is missing the ModuleInfo stays unset, and the coin call still
				// happens.
				ModuleInfo moduleInfo = new ModuleInfo();
				if (null != paramJson){
					// The explicit "" default matches optString's own fallback for absent keys.
					String friendly = paramJson.optString("activityEntrance", "");
					String activityId = paramJson.optString("activityId", "");
					moduleInfo.setModuleId(friendly);
					moduleInfo.setActivityId(activityId);
				}
				((IUserService) ServiceRegistry.services.get(IUserService.class.getCanonicalName())).addJddFirstCoin(moduleInfo);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
