package ad.internal;

import static attribution.AttribTestSupport.await;
import static attribution.AttribTestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.obraren.sceneadsdk.adcore.core.ISceneAdObserver;
import com.obraren.sceneadsdk.adcore.core.SceneAdFacade;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.melterel.tiledbombx.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import attribution.AttribTestSupport;
import server.AccountRoutes;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest implements ISceneAdObserver, IWxCallback {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private StandInServer server;
    private Activity activity;
    private WxLoginResult authorized;
    private WxUserLoginResult bound;

    @Before
    public void setUp() throws Exception {
        server = AttribTestSupport.start();
        AccountRoutes.accounts.clear();
        UserInfoManager.instance = null;
        WeChatLoginManager.instance = null;
        SceneAdSdk.getParams().setWxAppId("wx-test");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void addCoinChangesTheBalance() throws Exception {
        SceneAdFacade facade = new SceneAdFacade(activity, this);
        facade.getUserInfo();
        await(() -> events.contains("user 0"));
        facade.addCoin(1, 30, "level");
        await(() -> events.contains("changed 30"));
        assertTrue(events.contains("added 30"));
        facade.addCoin(1, 5, "level");
        await(() -> events.contains("changed 35"));
        assertEquals(35, AccountRoutes.accounts.values().iterator().next().coin);
        assertEquals(35, UserInfoManager.getInstance(activity).userInfo.getUserCoin().getCoin());
    }

    @Test
    public void coinErrorsReachTheObserver() throws Exception {
        new SceneAdFacade(activity, this).addCoin(1, 0, "nothing");
        await(() -> events.stream().anyMatch(e -> e.startsWith("failed")));
        assertFalse(events.stream().anyMatch(e -> e.startsWith("changed")));
    }

    /** WeChat answers the authorisation: the OpenSDK hands the SendAuth.Resp to WXEntryActivity.onResp. */
    private void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = 0;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }

    private void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
    }

    @Test
    public void wechatAuthorisationBindsTheAccountOnce() throws Exception {
        installWeChat();
        WeChatLoginManager manager = WeChatLoginManager.getInstance(activity);
        manager.authorize(activity, this);
        wechatAnswers("c1");
        await(() -> bound != null);
        assertTrue(authorized.isSuccess());
        assertEquals("openid-c1", authorized.getOpenId());
        assertTrue(bound.isBindWeixinFlag());

        bound = null;
        manager.authorize(activity, this);
        wechatAnswers("c1");
        await(() -> bound != null);
        assertEquals(1, count(server, "/api/account/bindWeixin"));
        assertEquals(1, AccountRoutes.accounts.values().iterator().next().binds);
    }

    @Test
    public void withoutWeChatTheAuthorisationFails() {
        WeChatLoginManager.getInstance(activity).authorize(activity, this);
        assertNotNull(authorized);
        assertFalse(authorized.isSuccess());
    }

    @Override public void onMinusCoinFailed() { events.add("minus failed"); }
    @Override public void onAddCoinFailed(String message) { events.add("failed " + message); }
    @Override public void onAddCoinSucceed(int coin) { events.add("added " + coin); }
    @Override public void onCoinChanged(CoinBean coinBean) { events.add("changed " + coinBean.getCoin()); }
    @Override public void userStateReturned(UserInfoBean userInfoBean) { events.add("user " + userInfoBean.getUserCoin().getCoin()); }
    @Override public void onMinusCoinSucceed() { events.add("minus"); }
    @Override public void onWxLoginAuthorizeResult(WxLoginResult result) { authorized = result; }
    @Override public void loginCallback(WxUserLoginResult result) { bound = result; }
}
