package time;

import android.content.Context;

public class TimeProvider {
    // The current time in ms.
    public static long currentTime(Context context) {
        return System.currentTimeMillis();
    }
}
