// Stand-in for com.bytedance.dr.VivoIdentifier (ByteDance device-register SDK, not served): reads vivo's OAID provider.
package com.bytedance.dr;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.tracker.OaidSource;

public class VivoIdentifier {
    public void preloadOaid(Context context) {
    }

    public OaidSource.Result getOaid(Context context) {
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null)) {
            return c != null && c.moveToFirst() ? new OaidSource.Result(c.getString(c.getColumnIndex("value"))) : null;
        }
    }
}
