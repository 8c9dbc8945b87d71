/*
 * Launches the idiom answer screen through ISupportService for "idiom_answer" schemes. The Intent
 * it hands over carries the back route from "param" and the launch type.
 */
package app.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

import app.service.registry.ServiceRegistry;

/**
 * description ：成语答题
 */
public class IdiomAnswerHandler extends SchemeHandler {
	@Override
	public boolean handleScheme(Context context, String scheme) {
		try {
			JSONObject jsonObject = new JSONObject(scheme);
			String type = jsonObject.optString("type");
			if (!TextUtils.isEmpty(type) && type.equals("idiom_answer")) {

				Intent intent = new Intent();
				JSONObject paramJson = jsonObject.optJSONObject("param");
				// paramJson may be null here when "param" is absent, and it is passed as is.
				LaunchUtils.injectBackRouteIntoIntent(intent, paramJson);
				// The intent holds only what these two injections add; no component is set here.
				LaunchUtils.injectLaunchTypeToIntent(intent, "idiom_answer", null);

				((ISupportService) ServiceRegistry.services.get(ISupportService.class.getCanonicalName())).launchIdiomAnswer(context, intent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
