package app.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.support.functions.signInDialog.SignInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {
    @Test
    public void theLaunchShowsTheDialogWhoseButtonCountsDownThenCloses() throws Exception {
        SceneAdSdk.init(RuntimeEnvironment.getApplication(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchUtils.launch(activity, "{\"type\":\"signInDialog\",\"param\":{\"coin\":30,\"activityId\":\"1\"}}");
        SignInDialog dialog = (SignInDialog) ShadowDialog.getLatestDialog();
        assertEquals("+30金币", ((TextView) dialog.mDialogView.findViewById(R.id.sign_in_coin)).getText().toString());
        assertEquals("3s", dialog.countdownButton.getText().toString());
        dialog.countdownButton.performClick();
        assertTrue(dialog.isShowing());

        java.util.Set<String> shown = new java.util.LinkedHashSet<>();
        long end = System.currentTimeMillis() + 6000;
        while (!shown.contains("我知道了") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown.add(dialog.countdownButton.getText().toString());
        }
        assertEquals("[3s, 2s, 1s, 我知道了]", shown.toString());
        assertEquals(View.GONE, dialog.hideView.getVisibility());
        dialog.countdownButton.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }
}
