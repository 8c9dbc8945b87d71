package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

/** The SDK's logcat wrapper: a null tag logs under "xmscenesdk"; nothing is logged while disabled. */
public final class LogUtils {

    public static boolean enabled = true;

    public static boolean isLogEnable() {
        return enabled;
    }

    private static String tag(String tag) {
        return tag == null ? "xmscenesdk" : tag;
    }

    public static void logv(String tag, String msg) {
        if (enabled) Log.v(tag(tag), String.valueOf(msg));
    }

    public static void logd(String tag, String msg) {
        if (enabled) Log.d(tag(tag), String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        if (enabled) Log.i(tag(tag), String.valueOf(msg));
    }

    /** The third argument of the stratify-group logs is ignored. */
    public static void logi(String tag, String msg, boolean ignored) {
        logi(tag, msg);
    }

    public static void logw(String tag, String msg) {
        if (enabled) Log.w(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        if (enabled) Log.e(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, Throwable e) {
        if (enabled) Log.e(tag(tag), String.valueOf(e), e);
    }
}
