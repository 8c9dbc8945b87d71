package datetime;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateUtils {
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
    }
}
