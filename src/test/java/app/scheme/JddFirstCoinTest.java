package app.scheme;

import static attribution.AttribTestSupport.await;
import static attribution.AttribTestSupport.count;
import static attribution.AttribTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.internal.UserInfoManager;
import attribution.AttribTestSupport;
import registry.DeviceIdAdapters;
import server.AccountRoutes;
import server.StandInServer;

/** A jddFirstDialog launch asks for the first coins; only an award opens the JDD dialog page. */
@RunWith(RobolectricTestRunner.class)
public class JddFirstCoinTest {
    private static final String LAUNCH = "{\"type\":\"jddFirstDialog\",\"param\":{\"activityEntrance\":\"e9\",\"activityId\":\"5\"}}";
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AttribTestSupport.start();
        app = com.obraren.sceneadsdk.adcore.core.SceneAdSdk.getApplication();
        AccountRoutes.accounts.clear();
        UserInfoManager.instance = null;
    }

    @After
    public void tearDown() {
        server.received.clear();
    }

    @Test
    public void theFirstAwardOpensTheDialogOnce() throws Exception {
        assertTrue(DeviceIdAdapters.instance.launch(app, LAUNCH));
        await(() -> UserInfoManager.instance.userInfo != null);
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(server.baseUrl + "scenead_frontend/jdd_dialog.html", dialog.getStringExtra("htmlUrl"));
        assertEquals(100, UserInfoManager.instance.userInfo.getUserCoin().getCoin());
        assertEquals("e9", server.received.get(0).json().getString("moduleId"));

        DeviceIdAdapters.instance.launch(app, LAUNCH);
        await(() -> count(server, "/jddFirstCoin") == 2);
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(100, UserInfoManager.instance.userInfo.getUserCoin().getCoin());
    }
}
