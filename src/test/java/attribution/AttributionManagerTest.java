package attribution;

import static attribution.AttribTestSupport.await;
import static attribution.AttribTestSupport.count;
import static attribution.AttribTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AttributionRoutes;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AttributionManagerTest {
    private StandInServer server;
    private final List<DeviceActivateBean> activations = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AttribTestSupport.start();
    }

    /** Privacy agreed, phone state granted (stage 1), SDK ready (stage 3): the activation goes out. */
    private AttributionManager activate() throws Exception {
        AttributionManager manager = AttributionManager.getInstance();
        manager.attributionCallback = activations::add;
        manager.onPrivacyChanged(true);
        manager.postStage(1);
        manager.postStage(3);
        return manager;
    }

    @Test
    public void activationStoresTheChannelOnceADay() throws Exception {
        AttributionRoutes.channel = "ks_ad";
        AttributionRoutes.nature = false;
        AttributionManager manager = activate();
        await(() -> !activations.isEmpty());

        assertEquals(200, activations.get(0).code);
        assertEquals("ks_ad", SceneAdSdk.getParams().getActivityChannel());
        assertEquals("ks_ad", manager.prefs.preferences.getString("key_source_activity_channel", ""));
        assertFalse(manager.prefs.preferences.getBoolean("key_source_is_nature_channel", true));

        manager.requestActivate();
        settle();
        assertEquals(1, count(server, "/api/common/appStart"));

        manager.lastActivateTime -= 24 * 3600_000L;
        manager.requestActivate();
        await(() -> count(server, "/api/common/appStart") == 2);
    }

    @Test
    public void aFailedActivationIsRetriedOnce() throws Exception {
        AttributionRoutes.failNext = 1;
        activate();
        await(() -> !activations.isEmpty());
        assertEquals(200, activations.get(0).code);
        assertEquals(2, count(server, "/api/common/appStart"));
    }

    @Test
    public void aSecondFailureAnswers500() throws Exception {
        AttributionRoutes.failNext = 2;
        activate();
        await(() -> !activations.isEmpty());
        assertEquals(500, activations.get(0).code);
        assertEquals(2, count(server, "/api/common/appStart"));
    }

    @Test
    public void prejudgeWhileRestrictedAsksThePrejudgeEndpoint() throws Exception {
        PrivacyAgreementManager.getInstance().restricted = true;
        AttributionManager manager = AttributionManager.getInstance();
        manager.postStage(3);
        List<PrejudgeNatureBean> answers = new ArrayList<>();
        manager.prejudge(answers::add, false);
        await(() -> !answers.isEmpty());

        assertEquals(200, answers.get(0).code);
        assertTrue(answers.get(0).isNatureChannel);
        assertEquals(1, count(server, "/api/predictAttribution"));
        // A nature result stays in memory only.
        assertEquals("nature", manager.sourceChannel);
        assertEquals("", manager.prefs.preferences.getString("key_source_activity_channel", ""));
    }

    @Test
    public void refusingPrivacyAnswersMinus2() throws Exception {
        AttributionManager manager = AttributionManager.getInstance();
        List<PrejudgeNatureBean> answers = new ArrayList<>();
        manager.prejudge(answers::add, false);
        manager.onPrivacyChanged(false);
        assertEquals(-2, answers.get(0).code);
        manager.prejudge(answers::add, false);
        assertEquals(-2, answers.get(1).code);
    }
}
