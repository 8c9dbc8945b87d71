package attribution;

import static attribution.AttribTestSupport.await;
import static attribution.AttribTestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementManagerTest {
    private StandInServer server;
    private Activity activity;
    private int proceeded;

    @Before
    public void setUp() throws Exception {
        server = AttribTestSupport.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aStoredAgreementGoesStraightOn() {
        activity.getSharedPreferences("scenesdkother", 0).edit().putBoolean("key_has_agree_privacy", true).commit();
        PrivacyAgreementManager.sInstance = null; // the activity's $AppStart made one before it was stored
        PrivacyAgreementManager.getInstance().requestPrivacy(activity, () -> proceeded++);
        assertEquals(1, proceeded);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNatureChannelAgreesThroughTheDialog() throws Exception {
        // The prejudge answers "nature": the agreement dialog opens; agreeing stores it and goes on.
        PrivacyAgreementManager.getInstance().restricted = true;
        AttributionManager.getInstance().postStage(3);
        PrivacyAgreementManager.getInstance().requestPrivacy(activity, () -> proceeded++);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(0, proceeded);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, proceeded);
        assertTrue(activity.getSharedPreferences("scenesdkother", 0).getBoolean("key_has_agree_privacy", false));
        // Lifting the restriction asks the prejudge again, now with the ids.
        assertFalse(PrivacyAgreementManager.getInstance().restricted);
        assertTrue(AttributionManager.getInstance().prejudgePending);
    }

    @Test
    public void aCachedNonNatureChannelSkipsTheDialog() {
        AttributionManager.getInstance().sourceChannel = "ks_ad";
        AttributionManager.getInstance().isNatureChannel = false;
        PrivacyAgreementManager.getInstance().requestPrivacy(activity, () -> proceeded++);
        assertEquals(1, proceeded);
        assertEquals(0, count(server, "/api/predictAttribution"));
    }
}
