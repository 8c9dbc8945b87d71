package app.ad.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** isToday: the ad's day ("yyyy-MM-dd") against the current time. */
public class AdDataTest {
    @Test
    public void onlyTodaysDayIsToday() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        AdData ad = new AdData();
        ad.sessionId = day.format(new Date());
        assertTrue(ad.isToday());
        ad.sessionId = day.format(new Date(System.currentTimeMillis() - 86_400_000L));
        assertFalse(ad.isToday());
        ad.sessionId = null;
        assertFalse(ad.isToday());
    }
}
