/*
 * Routes a JSON scheme whose type is "bqgame" to the bqgame game loader, passing the game id and
 * the entrance and activity ids from "param". Any other type, or input that is not JSON, returns
 * false so the chain continues.
 */
package app.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameHandler;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

import ad.stats.ModuleInfo;

/**
 * 作用：bqgame 小游戏路由
 */
public class BqGameSchemeHandler extends SchemeHandler{
    @Override
    public boolean handleScheme(Context context, String scheme) {
        try {
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals("bqgame")) {
                JSONObject paramJson = jsonObject.optJSONObject("param");
                // When "param" is absent or not an object, gameId stays null and the ModuleInfo
                // stays unset, but the game is still launched with them.
                String gameId  = null;
                ModuleInfo moduleInfo = new ModuleInfo();
                if(paramJson != null){
                    gameId = paramJson.optString("gameId");
                    String activityEntrance = paramJson.optString("activityEntrance");
                    String activityId = paramJson.optString("activityId");
                    moduleInfo.setModuleId(activityEntrance);
                    moduleInfo.setActivityId(activityId);
                }
                // The SDK's application is used here rather than the passed context.
                BqGameHandler.checkInitAndShow(SceneAdSdk.getApplication(), gameId,moduleInfo);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
