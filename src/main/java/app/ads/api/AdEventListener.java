/*
 * Callback contract for an ad's lifecycle from readiness through display and close; most events
 * carry the AdInstance they concern, while the load event carries the ad's info and settings that
 * may be absent.
 */
package app.ads.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import admodel.AdInstance;

public interface AdEventListener {
    void onAdReady();

    /**
     * adInfo is declared non-null; config may be null.
     */
    void onAdLoaded(@NonNull AdInfo2 adInfo, @Nullable AdSettings config);

    void onAdShown(AdInstance adInst);

    void onAdFailed(AdInstance adInst, int statusCode);

    void onAdClicked(AdInstance adInst);

    void onAdClosed(AdInstance adInst, int type);

    void onAdRewarded(AdInstance adInst);
}
