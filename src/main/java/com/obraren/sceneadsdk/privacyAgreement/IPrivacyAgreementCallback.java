package com.obraren.sceneadsdk.privacyAgreement;

/** Runs what the app does once the privacy agreement is settled. */
public interface IPrivacyAgreementCallback {
    void doAfterAgreed();
}
