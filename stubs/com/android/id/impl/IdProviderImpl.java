// Stand-in for the device's system id provider (a device part, not rebuilt), which oaid.OaidReflection looks up by name: the device's advertising id.
package com.android.id.impl;

import android.content.Context;

import java.util.UUID;

public class IdProviderImpl {
    /** Made once for this device (the JVM). */
    private static final String OAID = UUID.randomUUID().toString();

    public String getOAID(Context context) {
        return OAID;
    }
}
