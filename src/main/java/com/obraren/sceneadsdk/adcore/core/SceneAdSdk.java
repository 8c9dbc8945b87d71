package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's entry: init keeps the application and the host's params and starts the SDK. */
public final class SceneAdSdk {

    public static final String SDK_VERSION_NAME = "2.0.0.9";
    public static final int SDK_VERSION_CODE = 2009;

    /** The application (obfuscated name kept: callers read it). */
    public static Application a;

    /** The host's params. */
    public static SceneAdParams c;

    /** The device ids learnt so far. */
    public static MdidInfo h = new MdidInfo();

    /** Device ids: the OAID from MSA and the CDID from the device-id provider. */
    public static class MdidInfo {
        public String oaid;
        public String cdid;

        public String getOaid() {
            return oaid;
        }

        public String getCdid() {
            return cdid;
        }
    }

    public static void init(Application application, SceneAdParams params) {
        a = application;
        c = params;
    }

    public static boolean hasSdkInit() {
        return a != null;
    }

    public static Application getApplication() {
        return a;
    }

    public static SceneAdParams getParams() {
        return c;
    }

    public static boolean isDebug() {
        return c != null && c.isDebug();
    }

    public static String getPrdid() {
        return c == null ? null : c.getPrdid();
    }

    public static String getCurChannel() {
        return c == null ? null : c.getChannel();
    }

    public static String getWxAppId() {
        return c == null ? null : c.getWxAppId();
    }

    public static MdidInfo getMdidInfo() {
        return h;
    }

    public static void oaid(String oaid) {
        h.oaid = oaid;
    }

    public static void cdId(String cdid) {
        h.cdid = cdid;
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** The header every backend request carries (JsonRequest sends it as Authorization). */
    public static JSONObject getRequestHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("prdId", getPrdid());
            header.put("deviceId", a == null ? null : Machine.getAndroidId(a));
            header.put("oaid", h.oaid);
            header.put("cdid", h.cdid);
            header.put("channel", getCurChannel());
            header.put("sdkVersion", SDK_VERSION_NAME);
            header.put("platform", "android");
        } catch (JSONException ignored) {
        }
        return header;
    }

    public static String createRequestHeaderStr(Context context) {
        return getRequestHeader().toString();
    }
}
