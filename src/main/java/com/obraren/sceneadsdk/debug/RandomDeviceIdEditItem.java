package com.obraren.sceneadsdk.debug;

import android.content.Context;

import java.util.UUID;

import app.debug.PropertiesWriter;

/** The device-id edit row of DeviceIdEditItem, but saving writes a random 16-hex device id as the debug key "deviceId"; 0 clears it. */
public class RandomDeviceIdEditItem extends DeviceIdEditItem {

    public RandomDeviceIdEditItem(String androidId, String dialogTitle, String hint, String title) {
        super(androidId, dialogTitle, hint, title);
    }

    @Override
    public void onValueChange(Context context, String value) {
        PropertiesWriter.getInstance().putProperty("deviceId", "0".equals(value) ? "" : UUID.randomUUID().toString().replace("-", "").substring(0, 16));
    }
}
