/*
 * Fades in the dialog's fadeInView when run, setting a 300 ms alpha animation from 0.3 to full
 * opacity on it and making it visible.
 */
package dialog;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.obraren.sceneadsdk.support.functions.wheel.dialog.RedPacketDialog;

import java.util.Objects;

public final class RedPacketShowRunnable implements Runnable {
   public final RedPacketDialog dialog;

   public RedPacketShowRunnable(RedPacketDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      RedPacketDialog redPacketDialog = this.dialog;
      String defaultAdId = RedPacketDialog.DEFAULT_AD_ID;
      // A null dialog throws NullPointerException here, before any view is touched.
      Objects.requireNonNull(redPacketDialog);
      AlphaAnimation animation = new AlphaAnimation(0.3F, 1.0F);
      animation.setDuration(300L);
      redPacketDialog.fadeInView.setAnimation(animation);
      redPacketDialog.fadeInView.setVisibility(View.VISIBLE);
   }
}
