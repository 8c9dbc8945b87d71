package app.account;

import static attribution.AttribTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.internal.LogoutConfirmListener;
import app.pelnedex.support.AccountManager2;
import attribution.AttribTestSupport;
import logout.LogoutManager;
import server.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private Activity activity;
    private SharedPreferences account;

    @Before
    public void setUp() throws Exception {
        AttribTestSupport.start();
        AccountRoutes.accounts.clear();
        AccountManager2.instance = null;
        LogoutManager.getInstance().hintShowing = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        account = activity.getSharedPreferences("scene_adk_account", 0);
    }

    private LogoutHintActivity hintShown() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LogoutHintActivity.class, intent).setup().get();
    }

    @Test
    public void aLoggedOutAccountSeesTheHintAndRestores() throws Exception {
        AccountManager2.getInstance(activity).checkStatus(new LogoutConfirmListener(activity));
        // The server's account is not logged out: no hint.
        AttribTestSupport.settle();
        assertFalse(account.getBoolean("ACCOUNT_IS_LOGOUT", true));

        AccountRoutes.accounts.values().forEach(a -> a.loggedOut = true);
        AccountManager2.getInstance(activity).checkStatus(new LogoutConfirmListener(activity));
        LogoutHintActivity hint = hintShown();
        assertTrue(account.getBoolean("ACCOUNT_IS_LOGOUT", false));

        hint.findViewById(R.id.attrib_logout_show_hint).performClick();
        assertEquals(View.VISIBLE, hint.hintLayout.getVisibility());
        hint.findViewById(R.id.attrib_logout_hide_hint).performClick();

        List<Boolean> closed = new ArrayList<>();
        LogoutManager.getInstance().closeListener = closed::add;
        hint.findViewById(R.id.attrib_logout_restore).performClick();
        await(hint::isFinishing);
        assertEquals(List.of(true), closed);
        assertFalse(account.getBoolean("ACCOUNT_IS_LOGOUT", true));
        assertFalse(AccountRoutes.accounts.values().iterator().next().loggedOut);
    }

    @Test
    public void aStoredLogoutShowsTheHintWithoutAsking() throws Exception {
        account.edit().putBoolean("ACCOUNT_IS_LOGOUT", true).commit();
        AccountManager2.getInstance(activity).checkStatus(new LogoutConfirmListener(activity));
        hintShown();
        assertTrue(LogoutManager.getInstance().hintShowing);
    }
}
