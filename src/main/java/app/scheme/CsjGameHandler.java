/*
 * Opens a CSJ mini game for schemes of type "csj_game" by calling CSJGameSDK.openFromSchema
 * through reflection, so this code has no compile-time link to that module. The call needs an
 * Activity context. Any other context is logged, reported to statistics and consumed without
 * launching anything.
 */
package app.scheme;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *穿山甲小游戏
 *
 */
public class CsjGameHandler extends SchemeHandler {
    @Override
    public boolean handleScheme(Context context, String scheme) {
        try {
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString("type");
            JSONObject paramJson = jsonObject.optJSONObject("param");
            if (!TextUtils.isEmpty(type) && type.equals("csj_game")) {

                // Returning true here stops the chain even though no game was opened.
                if(!(context instanceof  Activity)){
                    LogUtils.loge(null,"使用穿山甲小游戏的跳转入口LaunchUtils.launch()，的第一个参数必需使用" +
                            "基于Activity的Context,不能用application类型或Service类型的Context");

                    JSONObject jsonObjectFail = new JSONObject();
                    try {
                        jsonObjectFail.put("wrong_code","路由跳转参数异常");
                        jsonObjectFail.put("wrong_detail","使用穿山甲小游戏的跳转入口LaunchUtils.launch()，的" +
                                "第一个参数必需使用基于Activity的Context,不能用application类型或Service类型的Context");
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                    StatisticsManager.getIns(context).doStatistics("upload_csj_game_error",jsonObjectFail);
                    return true;
                }

                // When "param" is missing, empty strings are passed for the URL and the ad id.
                String htmlUrl = paramJson != null ? paramJson.optString("htmlUrl") : "";
                String adId = paramJson != null ? paramJson.optString("adId") : "";
                Method method = Class.forName("com.obraren.sceneadsdk.csjgame.CSJGameSDK").getDeclaredMethod("openFromSchema",Activity.class,String.class,String.class);
                // setAccessible lets the call reach the method even if it is not public.
                method.setAccessible(true);
                method.invoke(null, (Activity)context,htmlUrl,adId);

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing game module surfaces as ClassNotFoundException. Only that case logs the
            // hint to add the module, and every failure ends in false.
            if (e instanceof ClassNotFoundException){
                    LogUtils.loge(null,"请添加 CSJ 小游戏 模块");
                }
        }

        return false;
    }
}
