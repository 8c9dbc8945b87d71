// Stand-in for Unity Ads' DeviceLog (obfuscated: b = debug, c = error, d = error with exception), over android.util.Log.
package com.unity3d.splash.services.core.log;

import android.util.Log;

public class DeviceLog {
    public static void b(String message) {
        Log.d("UnitySplash", message);
    }

    public static void c(String message) {
        Log.e("UnitySplash", message);
    }

    public static void d(String message, Exception e) {
        Log.e("UnitySplash", message, e);
    }
}
