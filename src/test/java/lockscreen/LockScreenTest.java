package lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import app.service.registry.ServiceRegistry;
import common.AppUtils;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SceneAdSdk.a = app;
        LockScreenComponents.instance = null;
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.call());
    }

    @Test
    public void moduleStartsThroughTheRegistryAndLoadsTheConfig() throws Exception {
        StandInServer.start();
        ((IModuleLSService) ServiceRegistry.services.get(IModuleLSService.class.getCanonicalName())).afterOtherServiceInit();
        LockScreenManager lockScreen = LockScreenComponents.getLockScreen();
        await(() -> lockScreen.config != null);
        assertEquals(5 * 60_000L, lockScreen.getDelayMillis());
        assertEquals(Integer.valueOf(10), AppUtils.getPackagePriority(app.getPackageName()));
        assertTrue(lockScreen.showChargeScreen);
        assertFalse(lockScreen.canShowLockScreen);
    }

    private static Intent battery(int status, int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 200);
    }

    @Test
    public void chargeStateFollowsBatteryBroadcastsAndASwipeCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LSContainer screen = new LSContainer(activity);
        activity.setContentView(screen);
        assertEquals(1, LockScreenComponents.getPrefs().getLockTimesToday());
        app.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, 100));
        shadowOf(Looper.getMainLooper()).idle();
        LockScreenManager lockScreen = LockScreenComponents.getLockScreen();
        assertTrue(lockScreen.isVisible());
        assertEquals(0.5f, lockScreen.getScale(), 0.001f);
        assertEquals("充电中 100%", screen.chargeView.getText().toString());
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100%", screen.chargeView.getText().toString());
        app.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_FULL, 200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, lockScreen.getScale(), 0.001f);

        screen.getScrollView().measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.scrollAnimator.scrollHorizontally(screen.getScrollView(), 400, true);
        Animation swipe = screen.getScrollView().getAnimation();
        assertEquals(1000, swipe.getDuration());
        swipe.setStartTime(0);
        swipe.getTransformation(0, new Transformation());
        swipe.getTransformation(1000, new Transformation());
        assertEquals(-400, screen.getScrollView().getScrollX());
        assertEquals(2, screen.lastScroll);
        assertNull(screen.getParent());
        assertFalse(lockScreen.running);
    }

    @Test
    public void theLowerPriorityLockScreenCloses() {
        LockScreenComponents.getPrefs().lockPriorityStore.preferences.edit()
                .putInt(app.getPackageName(), 10).putInt("com.high", 20).putInt("com.low", 5).commit();
        LockScreenManager lockScreen = LockScreenComponents.getLockScreen();
        FrameLayout parent = new FrameLayout(app);
        lockScreen.lockScreenView = new LSContainer(app);
        parent.addView(lockScreen.lockScreenView);
        lockScreen.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(parent, lockScreen.lockScreenView.getParent());

        app.sendBroadcast(new Intent("com.fafa.action_notice_self_start").putExtra("extra_start_pkgname", "com.low"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent told = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.fafa.action_notice_low_priority_finish", told.getAction());
        assertEquals("com.low", told.getStringExtra("extra_low_priority_pkgname"));
        assertSame(parent, lockScreen.lockScreenView.getParent());

        app.sendBroadcast(new Intent("com.fafa.action_notice_self_start").putExtra("extra_start_pkgname", "com.high"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lockScreen.lockScreenView.getParent());
        lockScreen.stop();
    }

    @Test
    public void blurredWallpaperArrivesOnTheMainThreadAndIsCached() {
        BlurHolder holder = new BlurHolder();
        Drawable[] got = new Drawable[1];
        holder.listener = blurred -> got[0] = blurred;
        new BlurTask(holder, new BitmapDrawable(app.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888))).run();
        assertNull(got[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, ((BitmapDrawable) got[0]).getBitmap().getWidth());
        assertSame(((BitmapDrawable) got[0]).getBitmap(), BlurCache.getBitmap());
    }
}
