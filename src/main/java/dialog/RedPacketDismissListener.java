package dialog;

import android.content.DialogInterface;

import com.obraren.sceneadsdk.support.functions.wheel.dialog.RedPacketDialog;

/**
 * Dismissing the dialog this is attached to also dismisses dialog, so both close together.
 */
public final class RedPacketDismissListener implements DialogInterface.OnDismissListener {
   public final RedPacketDialog dialog;

   public RedPacketDismissListener(RedPacketDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      this.dialog.dismiss();
   }
}
