package com.melterel.tiledbombx.utils;

import android.content.Context;

import com.google.gson.JsonObject;

/** The common header (phead) the game's server reads: this device and app. */
public class NetDataUtil2 {
    public static String getPheadGson(Context context) {
        JsonObject phead = new JsonObject();
        phead.addProperty("deviceId", DeviceUtils.getAndroidId(context));
        phead.addProperty("packageName", context.getPackageName());
        return phead.toString();
    }
}
