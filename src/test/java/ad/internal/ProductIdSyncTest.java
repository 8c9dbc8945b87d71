package ad.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StandInServer;

/** The product-id map: the manager syncs it with the server's posList when it is made, and keeps it for the next start. */
@RunWith(RobolectricTestRunner.class)
public class ProductIdSyncTest {

    @Test
    public void managerSyncsThePosListAndSavesIt() throws Exception {
        StandInServer server = StandInServer.start();
        SceneAdSdk.a = RuntimeEnvironment.getApplication();
        GlobalConfigManager manager = new GlobalConfigManager(null);
        for (int i = 0; i < 100 && manager.primaryConfigs.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, server.received.stream().filter(r -> r.path.equals("/commerce_adp_service/api/ad/config/posList")).count());
        assertEquals("{1=1, 2=2, 3=3}", new java.util.TreeMap<>(manager.primaryConfigs).toString());
        // The next manager starts from the saved map before its own sync answers.
        assertEquals(manager.primaryConfigs, new GlobalConfigManager(null).primaryConfigs);
    }
}
