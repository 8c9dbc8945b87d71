package dialog;

import android.content.DialogInterface;

import com.obraren.sceneadsdk.support.functions.wheel.dialog.ExtraRedPacketDialog;

/**
 * Dismissing the dialog this is attached to also dismisses dialog, so both close together.
 */
public final class ExtraRedPacketDismissListener implements DialogInterface.OnDismissListener {
   public final ExtraRedPacketDialog dialog;

   public ExtraRedPacketDismissListener(ExtraRedPacketDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      this.dialog.dismiss();
   }
}
