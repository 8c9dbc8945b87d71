/*
 * For "scenesdk_sign" schemes, builds an Intent holding a ModuleInfo from "param", the back route
 * and the launch type, and hands it to ISupportService.openSignFuliActivity.
 */
package app.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

import app.service.registry.ServiceRegistry;
import ad.stats.ModuleInfo;

public class SceneSdkSignHandler extends SchemeHandler {
	@Override
	public boolean handleScheme(Context context, String scheme) {
		try {
			JSONObject jsonObject = new JSONObject(scheme);
			String type = jsonObject.optString("type");
			if (!TextUtils.isEmpty(type) && type.equals("scenesdk_sign")) {
				JSONObject paramJson = jsonObject.optJSONObject("param");
				// When "param" is absent, an empty ModuleInfo and a null start_from are used, and
				// the screen still opens.
				ModuleInfo moduleInfo = new ModuleInfo();
				String startFrom = null;
				if (null != paramJson){
					String friendly = paramJson.optString("activityEntrance");
					String activityId = paramJson.optString("activityId");
					moduleInfo.setModuleId(friendly);
					moduleInfo.setActivityId(activityId);
					startFrom = paramJson.optString("start_from");

				}

				Intent intent = new Intent();
				intent.putExtra("start_from", startFrom);
				intent.putExtra("start_from", moduleInfo);
				// paramJson is passed here even when it is null.
				LaunchUtils.injectBackRouteIntoIntent(intent, paramJson);
				// Tags the intent with the "scenesdk_sign" launch type and no extra value before
				// handing it to the service.
				LaunchUtils.injectLaunchTypeToIntent(intent, "scenesdk_sign", null);
				((ISupportService) ServiceRegistry.services.get(ISupportService.class.getCanonicalName())).openSignFuliActivity(context, intent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
