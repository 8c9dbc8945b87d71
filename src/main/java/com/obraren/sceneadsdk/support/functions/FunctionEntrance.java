package com.obraren.sceneadsdk.support.functions;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's function screens: each is the server's web page, opened through a "webview" launch. */
public class FunctionEntrance {

    /** Opens host + "scenead_frontend/" + page + ".html" in the common web screen. */
    public static void launch(Context context, String title, String page) {
        try {
            JSONObject param = new JSONObject().put("title", title)
                    .put("htmlUrl", NetSeverUtils.getBaseHost() + "scenead_frontend/" + page + ".html");
            LaunchUtils.launch(context, new JSONObject().put("type", "webview").put("param", param).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void launchWithDrawActivity(Context context) {
        launch(context, "提现", "withdraw");
    }

    public static void launchWheelActivity(Context context) {
        launch(context, "大转盘", "wheel");
    }

    public static void launchFruitMachine(Context context) {
        launch(context, "水果机", "fruit_machine");
    }

    public static void launchIdiomActivity(Context context) {
        launch(context, "猜成语", "idiom");
    }

    public static void launchScratchCard(Context context) {
        launch(context, "刮刮卡", "scratch_card");
    }

    public static void launchUserFeedBackActivity(Context context) {
        launch(context, "意见反馈", "feedback");
    }
}
