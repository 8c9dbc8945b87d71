/*
 * Handles PrivacyController.check's answer for natural traffic. When the controller handled it,
 * the activity and callback are parked on the controller, provided it is waiting and not finished.
 * Otherwise PrivacyAgreementDialog is shown, and acceptance runs PrivacyAgreedRunnable, which
 * records consent and then calls the caller's doAfterAgreed.
 */
package attribution;

import android.app.Activity;

import com.obraren.sceneadsdk.privacyAgreement.IPrivacyAgreementCallback;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementDialog;

import privacy.PrivacyCheckCallback;
import privacy.PrivacyController;

public final class PrivacyDialogCallback implements PrivacyCheckCallback {
    public final PrivacyAgreementManager manager;
    public final Activity activity;
    public final IPrivacyAgreementCallback callback;

    public PrivacyDialogCallback(PrivacyAgreementManager manager, Activity activity, IPrivacyAgreementCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean handled) {
        if (handled) {
            // 暂存页面与回调，交由隐私控制器后续处理
            PrivacyController controller = PrivacyController.getInstance();
            if (!controller.finished && controller.waiting) {
                controller.pendingActivity = activity;
                controller.pendingCallback = callback;
            }
        } else {
            new PrivacyAgreementDialog(activity).show(new PrivacyAgreedRunnable(manager, callback));
        }
    }
}
