/*
 * Reads a string from the app's manifest meta-data and, when it exists and is non-empty, stores it
 * in the given JSON object under "appkey".
 */
package app.tracker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppKeyMetaProvider extends BaseProcessor {
    public Context context;

    public AppKeyMetaProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean fill(JSONObject json) throws JSONException {
        String packageName = this.context.getPackageName();
        try {
            // Without GET_META_DATA, metaData is null and no key is read.
            Bundle bundle = this.context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            if (!(bundle == null || TextUtils.isEmpty(bundle.getString("UMENG_APPKEY")))) {
                json.put("appkey", bundle.getString("UMENG_APPKEY"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is only printed, and the JSON object is left unchanged.
            e.printStackTrace();
        }
        return true;
    }
}
