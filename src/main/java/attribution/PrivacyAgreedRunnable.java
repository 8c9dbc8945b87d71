/*
 * Runs when the user accepts the privacy dialog. It records consent in memory and under
 * key_has_agree_privacy in scenesdkother, lifts the restriction with updateAgreement(false, true),
 * and only then continues the caller's flow through doAfterAgreed.
 */
package attribution;

import com.obraren.sceneadsdk.privacyAgreement.IPrivacyAgreementCallback;

public final class PrivacyAgreedRunnable implements Runnable {
    public final PrivacyAgreementManager manager;
    public final IPrivacyAgreementCallback callback;

    public PrivacyAgreedRunnable(PrivacyAgreementManager manager, IPrivacyAgreementCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PrivacyAgreementManager manager = this.manager;
        IPrivacyAgreementCallback callback = this.callback;
        manager.hasAgreedPrivacy = true;
        manager.prefs.preferences.edit().putBoolean("key_has_agree_privacy", true).apply();
        manager.updateAgreement(false, true);
        callback.doAfterAgreed();
    }
}
