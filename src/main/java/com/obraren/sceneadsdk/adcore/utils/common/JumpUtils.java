package com.obraren.sceneadsdk.adcore.utils.common;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ad.stats.ModuleInfo;

/** Jumps to pages outside the SDK's own screens. */
public class JumpUtils {

    /** Opens the Tuia interactive-ad activity page of an ad slot in the common web screen. */
    public static void launchTuia(Context context, String slotId, int style, ModuleInfo moduleInfo) {
        try {
            JSONObject param = new JSONObject().put("style", style)
                    .put("htmlUrl", NetSeverUtils.getBaseHost() + "tuia/activity?adslotId=" + slotId)
                    .put("activityEntrance", moduleInfo.getModuleId()).put("activityId", moduleInfo.getActivityId());
            LaunchUtils.launch(context, new JSONObject().put("type", "webview").put("param", param).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
