/*
 * Opens the locker settings activity, named by a class-name string, for "lockerSetting" schemes.
 */
package app.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import app.util.AccountNameProvider;

public class LockerSettingHandler extends SchemeHandler {
    @Override
    public boolean handleScheme(Context context, String scheme) {
        try {
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals("lockerSetting")) {
                Intent intent = new Intent();
                // The name is resolved at run time against the context's package, so no
                // compile-time reference to that class is needed.
                intent.setClassName(context,"c.x.s.l.a.LSSettingsActivity");
                // setFlags replaces any existing flags with NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AccountNameProvider.startActivity(context,intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
