// Stand-in for the ShuMeng SDK (cn.shuzilm.core) Main: answers getQueryID with a stable id of this device.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class Main {
    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.handler(UUID.nameUUIDFromBytes((Build.FINGERPRINT + androidId).getBytes()).toString());
    }
}
