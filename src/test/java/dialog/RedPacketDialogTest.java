package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.support.functions.wheel.dialog.ExtraRedPacketDialog;
import com.obraren.sceneadsdk.support.functions.wheel.dialog.RedPacketDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RedPacketDialogTest {
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theCloseFadesInAndTakingTheExtraPacketClosesTheWholeChain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedPacketDialog packet = new RedPacketDialog(activity, 88);
        packet.show();
        assertEquals(View.INVISIBLE, packet.fadeInView.getVisibility());
        idle(1100);
        assertEquals(View.VISIBLE, packet.fadeInView.getVisibility());

        packet.mDialogView.findViewById(R.id.red_packet_open).performClick();
        ExtraRedPacketDialog extra = (ExtraRedPacketDialog) ShadowDialog.getLatestDialog();
        assertEquals("+88金币", ((TextView) extra.mDialogView.findViewById(R.id.extra_red_packet_coin)).getText().toString());
        extra.mDialogView.findViewById(R.id.extra_red_packet_take).performClick();
        AlertDialog receipt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已领取88金币", shadowOf(receipt).getMessage().toString());
        assertTrue(packet.isShowing() && extra.isShowing());

        receipt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertFalse(extra.isShowing());
        assertFalse(packet.isShowing());
    }
}
