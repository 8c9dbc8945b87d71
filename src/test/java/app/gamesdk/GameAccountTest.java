package app.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ThreadPoolExecutor;

import app.config4.GameDataManager;
import app.game.GameDataUtils;
import app.gamesdk.request.AuthLoginCallback;
import app.gamesdk.request.GameTokenManager;
import app.gamesdk.request.LoginManager;
import app.helper.AppHelper;
import app.helper.HttpUtil;
import app.helper.PreferenceStore;
import server.GameRoutes;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class) // without the SDK start's own requests
public class GameAccountTest {
    LoginManager manager;

    @Before
    public void setUp() throws Exception {
        // lets the previous test's background requests end before the state is reset
        GameServer.await(() -> HttpUtil.client.dispatcher().runningCallsCount() == 0
                && ((ThreadPoolExecutor) AppHelper.executor).getActiveCount() == 0);
        GameServer.start();
        PreferenceStore.instance.prefs().edit().clear().commit();
        manager = LoginManager.InstanceHolder.instance;
        manager.userInfo = null;
        GameTokenManager.failCount = 0;
        GameDataManager.initialized = true;
        GameDataManager.lastInitTime = 0;
    }

    @Test
    public void initGameAccountLogsInAsTouristThenGetsTheGameToken() throws Exception {
        GameDataManager.initGameAccount();
        assertTrue(GameServer.await(() -> "cmcp-token".equals(GameDataUtils.getString("cmcp", null))));
        assertEquals("token-tourist", manager.getToken());
        assertEquals(1001L, manager.getUid2());
        assertEquals("payload-1", GameDataUtils.getString("key_restore_payload_cache", ""));
        assertEquals(1, GameServer.calls("/xyx_sdk/user/tourist_login"));
    }

    @Test
    public void aStoredRestorePayloadLogsInThroughAuthLogin() throws Exception {
        PreferenceStore.instance.putString("key_restore_payload_cache", "payload-1");
        manager.login();
        assertTrue(GameServer.await(() -> "token-restored".equals(manager.getToken())));
        assertEquals(0, GameServer.calls("/xyx_sdk/user/tourist_login"));
    }

    @Test
    public void aFailedLoginStoresNothing() throws Exception {
        GameRoutes.loginRet = 5;
        manager.login();
        assertTrue(GameServer.await(() -> GameServer.calls("/xyx_sdk/user/tourist_login") == 1));
        Thread.sleep(200);
        assertEquals("", manager.getToken());
    }

    @Test
    public void anAuthLoginWithoutUserInfoStoresNothing() {
        new AuthLoginCallback(manager).onSuccess("{\"resp_common\":{\"ret\":0}}");
        assertEquals("", manager.getToken());
    }

    @Test
    public void refreshTokenRunsOncePerDay() throws Exception {
        PreferenceStore.instance.putString("key_biz_token_cache", "old");
        manager.refreshToken();
        assertTrue(GameServer.await(() -> "payload-2".equals(GameDataUtils.getString("key_restore_payload_cache", ""))));
        assertEquals("token-refreshed", manager.getToken());
        manager.refreshToken();
        Thread.sleep(200);
        assertEquals(1, GameServer.calls("/xyx_sdk/user/refresh_token"));
    }

    @Test
    public void gameTokenRetriesThreeTimesThenGivesUp() throws Exception {
        PreferenceStore.instance.putString("key_biz_token_cache", "t");
        GameRoutes.tokenFailures = 2;
        assertNull(GameTokenManager.getGameToken());
        assertTrue(GameServer.await(() -> "cmcp-token".equals(GameDataUtils.getString("cmcp", null))));
        assertEquals(3, GameServer.calls("/v1/thirdgame/getToken"));

        GameServer.server.received.clear();
        GameTokenManager.failCount = 0;
        GameRoutes.tokenFailures = 10;
        GameTokenManager.requestGameToken();
        assertTrue(GameServer.await(() -> GameServer.calls("/v1/thirdgame/getToken") == 4 && GameTokenManager.failCount == 0));
        Thread.sleep(300);
        assertEquals(4, GameServer.calls("/v1/thirdgame/getToken"));
    }
}
