/*
 * Opens the wheel screen through ISupportService for "wheel" schemes. fastjson converts "param"
 * into a WheelConfigBean, and its entrance and activity ids go into a ModuleInfo. Both are passed
 * as Intent extras along with the back route and the launch type.
 */
package app.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.beans.wheel.WheelConfigBean;
import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

import app.service.registry.ServiceRegistry;
import ad.stats.ModuleInfo;

public class WheelHandler extends SchemeHandler {
	@Override
	public boolean handleScheme(Context context, String scheme) {
		try {
			JSONObject jsonObject = new JSONObject(scheme);
			String type = jsonObject.optString("type");
			if (!TextUtils.isEmpty(type) && type.equals("wheel")) {
				JSONObject paramJson = jsonObject.optJSONObject("param");
				Intent intent = new Intent();
				// When "param" is absent, the intent carries only an empty ModuleInfo and the
				// launch type, and the wheel still opens.
				ModuleInfo moduleInfo = new ModuleInfo();
				if (null != paramJson){
					WheelConfigBean wheelConfigBean = JSON.parseObject(paramJson.toString(), WheelConfigBean.class);
					// The bean must be a type that an Intent extra accepts, as putExtra's
					// overloads require.
					intent.putExtra("configJsonObject",wheelConfigBean);

					String activityEntrance = paramJson.optString("activityEntrance");
					String activityId = paramJson.optString("activityId");
					moduleInfo.setModuleId(activityEntrance);
					moduleInfo.setActivityId(activityId);
					// The back route is injected only when "param" exists.
					LaunchUtils.injectBackRouteIntoIntent(intent, paramJson);
				}
				intent.putExtra("start_from", moduleInfo);
				LaunchUtils.injectLaunchTypeToIntent(intent, "wheel", null);
				((ISupportService) ServiceRegistry.services.get(ISupportService.class.getCanonicalName())).openWheel(context, intent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
