/*
 * Routes a launch request given as a JSON string. The static block looks up optional handler
 * classes by reflection and leaves their Method fields null when a module is absent. launch first
 * applies settings from the "param" object: the start source, page-enter statistics and an
 * optional start of the main activity. It then tries HandleDoLaunch2, then HandleDoLaunchContent,
 * and falls back to DeviceIdAdapters when neither returns true. Two helpers copy route fields into
 * an Intent.
 */
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

import registry.DeviceIdAdapters;

/**
 * <pre>
 *     desc   : 路由跳转工具类
 * </pre>
 */
public class LaunchUtils {

    /**
     * Null when the handler class or its launch(Context, String) method cannot be found; launch
     * then skips that handler.
     */
    private static Method sLaunch2;
    private static Method sLaunchContent;

    static{
        try {
            // 对应模块不存在时找不到该类，忽略
            Class<?> clazz = Class.forName("com.obraren.sceneadsdk.adcore.core.launch.HandleDoLaunch2");
            // launch invokes this with a null receiver, so only a static method can succeed; any
            // failure there is caught and treated as not handled.
            sLaunch2 = clazz.getMethod("launch", Context.class, String.class);
        }catch (Exception e){
        }
        try {
            // 在使用 content 广告子模块下生效
            Class<?> clazz = Class.forName("com.obraren.sceneadsdk.adcore.core.launch.HandleDoLaunchContent");
            sLaunchContent = clazz.getMethod("launch", Context.class, String.class);
        }catch (Exception e){
        }
    }

    /**
     * 将返回的路由注入到intent 中
     * @param intent
     * @param returnJson
     */
    public static void injectBackRouteIntoIntent(Intent intent, JSONObject returnJson) {
        if (intent == null || returnJson == null ) {
            return ;
        }

        // optString returns an empty string for a missing key, so the extra is still set, just
        // empty.
        intent.putExtra("back_route",returnJson.optString("back_route"));
    }

    /**
     * 将路由类型注入到intent 中
     * @param intent
     * @param type
     */
    public static void injectLaunchTypeToIntent(Intent intent , String type, String url) {
        // Nothing is added when the type is empty, and the url extra is added only when it is
        // non-empty too.
        if (intent == null || TextUtils.isEmpty(type)) {
            return ;
        }

        intent.putExtra("type",type);

        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url",url);
        }
    }

    public static void launch(Context context, String content) {

        try {
            // Malformed JSON throws here and is swallowed, and the handler chain below still runs
            // with the raw content.
            JSONObject json = new JSONObject(content);
            JSONObject param = json.optJSONObject("param");
            if (param != null) {
                String sceneStartFrom = param.optString("start_from");
                if (!TextUtils.isEmpty(sceneStartFrom)) {
                    SceneAdSdk.setStartFrom(sceneStartFrom);
                }

                StatisticsManager.recordPageEnterFrom(param.optString("sa_page_enter"));

                //"launchMain":true 表示启动app主页面
                boolean launchMain = param.optBoolean("launchMain", false);
                // launchMain defaults to false. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
                // start the main page, and this start happens in addition to the handler chain
                // below.
                if (launchMain && SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null){
                    Intent finalIntent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                    finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(finalIntent);
                }
            }
        }catch (Exception e){
        }

        boolean result = false;

        //优先走 HandleDoLaunch2 中的落地页打开
        try {
            if (sLaunch2 != null) {
                // The result is cast to boolean, so a null or non-Boolean return throws, is
                // caught, and leaves result false.
                result = (boolean) sLaunch2.invoke(null, context, content);
            }
        }catch (Exception e){
        }

        //走content 打开 落地页的操作
        if (!result) {
            try {
                if (sLaunchContent != null) {
                    result = (boolean) sLaunchContent.invoke(null, context, content);
                }
            } catch (Exception e) {
            }
        }

        if (!result) {
            // Final fallback, used when both handlers are missing, fail or return false.
            DeviceIdAdapters.instance.launch(context, content);
        }
    }
}
