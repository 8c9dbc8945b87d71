package app.solvalia;

import static attribution.AttribTestSupport.await;
import static attribution.AttribTestSupport.count;
import static attribution.AttribTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.obraren.sceneadsdk.statistics.solvalia.SolvaLiaReceiver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import attribution.AttribTestSupport;
import server.AttributionRoutes;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // without the SDK start's own package report
public class SolvaLiaManagerTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AttribTestSupport.start();
        SolvaLiaManager.instance = null;
        AttributionRoutes.reported = null;
        AttributionRoutes.packages = new JSONArray().put(new JSONObject().put("appPackageName", "com.installed.app"))
                .put(new JSONObject().put("appPackageName", "com.absent.app"));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed.app";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    }

    @Test
    public void reportsTheInstalledListedPackagesOnceADay() throws Exception {
        SolvaLiaManager manager = SolvaLiaManager.getInstance();
        manager.pendingCheck = true;
        manager.loadPackages();
        await(() -> AttributionRoutes.reported != null && !manager.uploadRequired);
        assertEquals("[\"com.installed.app\"]", AttributionRoutes.reported.toString());

        // The same day: the list comes from the cache and nothing is reported again.
        AttributionRoutes.reported = null;
        manager.pendingCheck = true;
        manager.loadPackages();
        manager.upload(false);
        settle();
        assertNull(AttributionRoutes.reported);
        assertEquals(1, count(server, "/getTotalPackage"));
    }

    @Test
    public void anInstalledPackageIsReportedAgain() throws Exception {
        SolvaLiaManager manager = SolvaLiaManager.getInstance();
        manager.pendingCheck = true;
        manager.loadPackages();
        await(() -> AttributionRoutes.reported != null && !manager.uploadRequired);
        AttributionRoutes.reported = null;
        new SolvaLiaReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_ADDED));
        await(() -> AttributionRoutes.reported != null);
        assertEquals(2, count(server, "/insertCoinCidePackage"));
    }
}
