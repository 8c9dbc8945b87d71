package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

import app.service.registry.ServiceRegistry;

/** The backend's address and URLs. */
public final class NetSeverUtils {

    /** The setting that holds the backend's base address, e.g. http://localhost:8080/ . */
    public static final String HOST_PROPERTY = "sceneadsdk.host";

    public static String getBaseHost() {
        String host = System.getProperty(HOST_PROPERTY, "http://localhost:8080/");
        return host.endsWith("/") ? host : host + "/";
    }

    /** host + service + path, e.g. http://h/ + scenead_core_service + /api/... */
    public static String buildUrl(String host, String service, String path) {
        return host + service + path;
    }

    public static IModuleSceneAdService getSceneAdService() {
        return (IModuleSceneAdService) ServiceRegistry.services.get(IModuleSceneAdService.class.getCanonicalName());
    }

    /** The device's ids as the attribution requests send them. */
    public static JSONObject f(Context context) {
        JSONObject ids = new JSONObject();
        try {
            ids.put("deviceId", Machine.getAndroidId(context));
            ids.put("signatureI", Machine.getIMEI(context));
            ids.put("qaid", SceneAdSdk.getMdidInfo().getOaid());
        } catch (JSONException ignored) {
        }
        return ids;
    }
}
