package downloader;

import java.util.Locale;

/** Small helpers of the downloader. */
public class DownloadUtils {
    public static final int defaultValue = 0;

    public static String formatString(String msg, Object... args) {
        return String.format(Locale.ENGLISH, msg, args);
    }
}
