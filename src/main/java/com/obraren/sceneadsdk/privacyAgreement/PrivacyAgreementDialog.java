package com.obraren.sceneadsdk.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.sceneadsdk.R;

/** The privacy agreement: agreeing runs the given action, refusing closes the page. */
public class PrivacyAgreementDialog {
    public final Activity activity;

    public PrivacyAgreementDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Runnable onAgreed) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.attrib_privacy_title)
                .setMessage(R.string.attrib_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.attrib_privacy_agree, (dialog, which) -> onAgreed.run())
                .setNegativeButton(R.string.attrib_privacy_refuse, (dialog, which) -> activity.finish())
                .show();
    }
}
