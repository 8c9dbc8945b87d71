package app.helper;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The game center's background runner and app info. */
public class AppHelper {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** A background job with a name for the logs. */
    public interface NamedRunnable extends Runnable {
        String getName();
    }

    /** Runs the job on a background thread. */
    public static void startCountdown(NamedRunnable runnable) {
        executor.execute(runnable);
    }

    /** Whether the time (ms) falls on the day given as "yyyy-MM-dd", in the default time zone; false for no day. */
    public static boolean isSameDay(long time, String day) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)).equals(day);
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
