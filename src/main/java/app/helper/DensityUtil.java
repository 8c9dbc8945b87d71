package app.helper;

import android.content.Context;
import android.provider.Settings;

/** Dimensions and the device id of the game center. */
public class DensityUtil {
    public static float dipToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dipToPx(context, dp) + 0.5f);
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
