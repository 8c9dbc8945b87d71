/*
 * Shows the sign-in dialog through SceneAdSdk for "qzxSignInDialog" schemes, converting the whole
 * "param" object into a QzxSignInDialogBean with fastjson.
 */
package app.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;

import org.json.JSONObject;

import ad.stats.ModuleInfo;

/**
 * 签到
 */
public class QzxSignInDialogHandler extends SchemeHandler {
	@Override
	public boolean handleScheme(Context context, String scheme) {
		try {
			JSONObject jsonObject = new JSONObject(scheme);
			String type = jsonObject.optString("type");

			JSONObject paramJson = jsonObject.optJSONObject("param");
			// "param" must be an object; otherwise false is returned and the chain moves on.
			if (!TextUtils.isEmpty(type) && type.equals("qzxSignInDialog") && paramJson != null) {
				QzxSignInDialogBean qzxSignInDialogBean = JSON.parseObject(paramJson.toString(), QzxSignInDialogBean.class);
				// The entrance and activity ids are read again from the same object to build the
				// ModuleInfo that goes alongside the bean.
				String activityEntrance = paramJson.optString("activityEntrance");
				String activityId = paramJson.optString("activityId");

				SceneAdSdk.showQzxSignInDialog(qzxSignInDialogBean, new ModuleInfo(activityEntrance, activityId));
				return true;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
