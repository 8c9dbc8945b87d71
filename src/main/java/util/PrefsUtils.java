package util;

import android.content.SharedPreferences;

/** Infoc's preferences, set by AnalyticsReporter.init. */
public final class PrefsUtils {
    public static SharedPreferences sharedPreferences;
}
