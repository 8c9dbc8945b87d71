/*
 * Groups epoch-millisecond times into day buckets that begin at hour 16 UTC of the previous day,
 * and compares two times by bucket.
 */
package app.identity;

import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public static final long ONE_DAY = TimeUnit.DAYS.toMillis(1);
    public static final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);

    public static boolean isSameDayBucket(long time1, long time2) {
        long d1 = time1 / ONE_DAY * ONE_DAY;
        long d2 = time2 / ONE_DAY * ONE_DAY;
        long h1 = time1 % ONE_DAY / ONE_HOUR;
        long h2 = time2 % ONE_DAY / ONE_HOUR;

        // For example, 17:00 on day D and 10:00 on day D+1 both fall in bucket D+1, so they match.
        if (h1 >= 0x10) {
            d1 += ONE_DAY;
        }

        if (h2 >= 0x10) {
            d2 += ONE_DAY;
        }

        return d1 == d2;
    }
}
