package app.stat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import app.service.registry.ServiceRegistry;
import eventstore.EventDatabase;
import server.StandInServer;
import server.StatsRoutes;
import statdb.StatDaoImpl;
import statdb.StatDatabase;

/** The stats tests' shared start (stand-in server, fresh databases and services, Wi-Fi) and steps. */
public abstract class StatTestSupport {
    protected Application app;

    @Before
    public void startStats() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        SceneAdSdk.a = app;
        ServiceRegistry.services.clear();
        StatDatabase.instance = null;
        EventDatabase.instance = null;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StatsRoutes.statEvents.clear();
    }

    protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(cond.getAsBoolean());
    }

    protected static int count(String where, Object... args) {
        StatDaoImpl dao = StatDatabase.getInstance().statDao();
        try (Cursor c = dao.db.query("SELECT count(*) FROM table_stat_event WHERE " + where, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
