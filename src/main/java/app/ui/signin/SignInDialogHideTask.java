/*
 * Sets the owning dialog's hideView to GONE, which both hides it and removes the space it took in
 * the layout.
 */
package app.ui.signin;

import android.view.View;

import com.obraren.sceneadsdk.support.functions.signInDialog.SignInDialog.HideTipTask;

public final class SignInDialogHideTask implements Runnable {
    public final HideTipTask dialog;

    public SignInDialogHideTask(HideTipTask signIndialog) {
        this.dialog = signIndialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        dialog.signInDialog.hideView.setVisibility(View.GONE);
    }
}
