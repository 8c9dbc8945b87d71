/*
 * Launches a Tuia ad slot through JumpUtils for "tuia" schemes, using the slotId and the entrance
 * and activity ids in "param".
 */
package app.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.utils.common.JumpUtils;

import org.json.JSONObject;

import ad.stats.ModuleInfo;

public class TuiaHandler extends SchemeHandler {
    @Override
    public boolean handleScheme(Context context, String scheme) {
        try {
            // Input that is not a JSON object throws here and ends in false.
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals("tuia")) {
                JSONObject paramJson = jsonObject.optJSONObject("param");
                if(paramJson!=null){
                    String slotId = paramJson.optString("slotId");
                    String activityEntrance = paramJson.optString("activityEntrance");
                    String activityId = paramJson.optString("activityId");
                    // With no slotId, or no "param" object, nothing launches, yet true is still
                    // returned below, so the chain stops here.
                    if (!TextUtils.isEmpty(slotId)) {
                        // The third argument is fixed at 0.
                        JumpUtils.launchTuia(context, slotId, 0, new ModuleInfo(activityEntrance, activityId));
                    }
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
