package dialog;

import android.content.DialogInterface;

import com.obraren.sceneadsdk.support.functions.wheel.dialog.RedPacketDialog$4;

/**
 * Dismissing the dialog this is attached to also dismisses dialog.this$0, so both close together.
 */
public final class RedPacketDismissListener implements DialogInterface.OnDismissListener {
   public final RedPacketDialog$4 dialog;

   public RedPacketDismissListener(RedPacketDialog$4 dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      this.dialog.this$0.dismiss();
   }
}
