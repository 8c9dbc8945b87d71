/*
 * Shows the dialog's current countdown on its button without changing the count. A value of zero
 * or less shows the final label and cancels the countdown timer if there is one; for example, 5
 * shows "5s".
 */
package app.ui.signin;

import com.obraren.sceneadsdk.support.functions.signInDialog.SignInDialog;
import com.obraren.sceneadsdk.support.functions.signInDialog.SignInDialog.CountdownTick;

import java.util.Timer;

public final class SignInCountdownTask implements Runnable {
    public final CountdownTick owner;

    public SignInCountdownTask(CountdownTick signIndialog$2) {
        this.owner = signIndialog$2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CountdownTick task = this.owner;
        SignInDialog dialog = task.signInDialog;
        int seconds = dialog.countdownSeconds;
        if (seconds <= 0) {
            dialog.countdownButton.setText("我知道了");
            Timer timer = task.signInDialog.countdownTimer;
            if (timer != null) {
                timer.cancel();
            }
        } else {
            dialog.countdownButton.setText(task.signInDialog.countdownSeconds + "s");
        }
    }
}
