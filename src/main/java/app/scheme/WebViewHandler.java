/*
 * Opens a web page for "webview" schemes. Each option in "param" is copied into an Intent extra,
 * the URL is tagged with the ad path, and the target activity is chosen by style and start source.
 * Style 1 uses the style-1 page with title and toolbar forced off. A "push" start uses the detail
 * activity from IJPushService, and everything else uses CommonWebViewActivity.
 */
package app.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.statistics.StatisticsUtil;

import org.json.JSONObject;

import app.service.registry.ServiceRegistry;
import ad.stats.ModuleInfo;

public class WebViewHandler extends SchemeHandler {
    @Override
    public boolean handleScheme(Context context, String scheme) {
        try {
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString("type");
            JSONObject paramJson = jsonObject.optJSONObject("param");
            // "param" must be an object; otherwise false is returned.
            if (!TextUtils.isEmpty(type) && type.equals("webview") && paramJson != null) {
                // optInt gives 0 for a missing style, which selects one of the non-style-1
                // branches.
                int style = paramJson.optInt("style");

                Intent intent = new Intent();
                intent.putExtra("style", style);
                intent.putExtra("title", paramJson.optString("title"));
                String htmlUrl = paramJson.optString("htmlUrl");
                intent.putExtra("htmlUrl", htmlUrl);
                // Missing booleans take the defaults given here: withHead and showTitle default to
                // true, and every other flag defaults to false.
                intent.putExtra("withHead", paramJson.optBoolean("withHead", true));
                intent.putExtra("usePost", paramJson.optBoolean("usePost", false));
                intent.putExtra("showToolbar", paramJson.optBoolean("showToolbar", false));
                intent.putExtra("backLaunchParams", paramJson.optString("backLaunchParams"));
                intent.putExtra("takeOverBackPressed", paramJson.optBoolean("takeOverBackPressed", false));
                intent.putExtra("callbackWhenResumAndPause", paramJson.optBoolean("callbackWhenResumAndPause", false));
                intent.putExtra("isFullScreen", paramJson.optBoolean("isFullScreen", false));
                intent.putExtra("showTitle", paramJson.optBoolean("showTitle", true));

                intent.putExtra("postData", paramJson.optString("postData"));
                intent.putExtra("controlPageBack",paramJson.optBoolean("controlPageBack", false));

                intent.putExtra("shareAction",paramJson.optString("shareAction"));

                intent.putExtra("injectJS", paramJson.optString("injectJS"));

                intent.putExtra("whenLoginReloadPage", paramJson.optString("whenLoginReloadPage"));
                String activityEntranceWebView = paramJson.optString("activityEntrance");
                String activityIdWebView = paramJson.optString("activityId");
                intent.putExtra("activityEntrance", activityEntranceWebView);
                intent.putExtra("activityId", activityIdWebView);

                // Replaces the raw htmlUrl extra put above with one carrying the ModuleInfo ad
                // path. The launch-type injection below still receives the raw URL.
                intent.putExtra("htmlUrl",  StatisticsUtil.insertAdPathToUrl(htmlUrl,new ModuleInfo(activityEntranceWebView,activityIdWebView)));
                // setFlags drops any earlier flags and leaves only NEW_TASK, so startActivity
                // works from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("showProgressBar", paramJson.optBoolean("showProgressBar"));
                LaunchUtils.injectBackRouteIntoIntent(intent, paramJson);
                LaunchUtils.injectLaunchTypeToIntent(intent, "webview", htmlUrl);

                // Style is checked first, so style 1 with start_from "push" still opens the
                // style-1 page.
                if (style == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    // These overwrite the showTitle and showToolbar values read from "param".
                    intent.putExtra("showTitle", false);
                    intent.putExtra("showToolbar", false);
                } else if ("push".equals(paramJson.optString("start_from"))) {
                    // extraParam is added only on the push path.
                    intent.putExtra("extraParam", paramJson.optString("extraParam"));
                    // The detail activity class comes from the registered IJPushService. A failure
                    // here is caught and returns false.
                    Class<?> clazz = ((IJPushService) ServiceRegistry.services.get(IJPushService.class.getCanonicalName())).getDetailActivity();
                    intent.setClass(context, clazz);
                } else {
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
