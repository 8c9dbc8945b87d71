package com.obraren.sceneadsdk.base.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/** Facts about the device: ids, user agents, network, CPU. */
public final class Machine {

    public static String getAndroidId(Context context) {
        return getDeviceAndroidId(context);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The IMEI needs a privileged permission since Android 10: none is read. */
    public static String getIMEI(Context context) {
        return "";
    }

    /** The MAC address is no longer readable by apps. */
    public static String getMac(Context context) {
        return "";
    }

    public static String getUserAgentHttp() {
        return System.getProperty("http.agent", "");
    }

    public static String getUserAgentWeb() {
        return getUserAgentHttp();
    }

    public static boolean isNetworkOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
