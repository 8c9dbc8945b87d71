/*
 * Applies one stage posted by AttributionManager.postStage on the main thread. It sets a readiness
 * flag once and starts whichever waiting requests that flag now unblocks.
 */
package attribution;

public final class ActivateStepRunnable implements Runnable {
    public final AttributionManager attribution;
    public final int step;

    public ActivateStepRunnable(AttributionManager attribution, int step) {
        this.attribution = attribution;
        this.step = step;
    }

    @Override
    public final void run() {
        AttributionManager manager = attribution;
        int s = step;
        // Stages 1–2 mean the phone permission and stages 3–4 mean SDK readiness. Other values,
        // and repeats of a flag that is already set, do nothing.
        if (s == 1 || s == 2) {
            if (!manager.phonePermissionGranted) {
                manager.phonePermissionGranted = true;
                manager.requestActivate();
            }
        } else if ((s == 3 || s == 4) && !manager.sdkReady) {
            manager.sdkReady = true;
            if (manager.prejudgePending) {
                if (PrivacyAgreementManager.getInstance().restricted) {
                    manager.requestPrejudge();
                } else if (manager.privacyAgreed) {
                    manager.requestAttribution();
                }
            }
            manager.requestActivate();
        }
    }
}
