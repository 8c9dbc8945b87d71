package model;

import android.content.ContentValues;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/** Device fields of the infoc common header. */
public class DeviceInfo {
    public final Context context;
    public ContentValues values;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /** The SIM operator code, e.g. "46001": mcc 460, mnc 1; 0 when there is none. */
    private short operatorPart(boolean mcc) {
        try {
            String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            return Short.parseShort(mcc ? op.substring(0, 3) : op.substring(3));
        } catch (Exception e) {
            return 0;
        }
    }

    public short getMcc() {
        return operatorPart(true);
    }

    public short getMnc() {
        return operatorPart(false);
    }

    public int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getLanguage() {
        return Locale.getDefault().toString();
    }
}
