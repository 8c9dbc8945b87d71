package privacy;

import android.app.Activity;

import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.privacyAgreement.IPrivacyAgreementCallback;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementDialog;

import attribution.AttributionManager;
import attribution.PrivacyAgreedRunnable;
import attribution.PrivacyAgreementManager;

/**
 * Holds a privacy request while the device activation is in flight, and answers it from the
 * activation result: a nature channel gets the agreement dialog, any other goes straight on.
 */
public class PrivacyController {
    private static final PrivacyController INSTANCE = new PrivacyController();

    public boolean intercepting;
    public boolean waiting;
    public boolean finished;
    public Activity pendingActivity;
    public IPrivacyAgreementCallback pendingCallback;

    public static PrivacyController getInstance() {
        return INSTANCE;
    }

    public void check(PrivacyCheckCallback callback) {
        AttributionManager manager = AttributionManager.getInstance();
        waiting = !finished && (manager.attributionRequesting || manager.attributionRequestQueued);
        intercepting = waiting;
        callback.onResult(waiting);
    }

    public void onDeviceActivated(DeviceActivateBean bean) {
        finished = true;
        waiting = false;
        intercepting = false;
        IPrivacyAgreementCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        if (bean.isNatureChannel) {
            new PrivacyAgreementDialog(pendingActivity).show(new PrivacyAgreedRunnable(PrivacyAgreementManager.getInstance(), callback));
        } else {
            callback.doAfterAgreed();
        }
        pendingActivity = null;
    }
}
