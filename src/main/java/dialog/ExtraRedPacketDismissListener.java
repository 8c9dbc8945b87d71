package dialog;

import android.content.DialogInterface;

import com.obraren.sceneadsdk.support.functions.wheel.dialog.ExtraRedPacketDialog$1;

/**
 * Dismissing the dialog this is attached to also dismisses dialog.this$0, so both close together.
 */
public final class ExtraRedPacketDismissListener implements DialogInterface.OnDismissListener {
   public final ExtraRedPacketDialog$1 dialog;

   public ExtraRedPacketDismissListener(ExtraRedPacketDialog$1 dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      this.dialog.this$0.dismiss();
   }
}
