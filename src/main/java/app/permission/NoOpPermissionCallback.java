/*
 * AdEventListener whose callbacks all do nothing, usable where a listener is required but no ad
 * events need handling. The class is not final, so a subclass can override only the callbacks it
 * needs and leave the rest empty.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.api.AdEventListener;
import app.ads.api.AdInfo2;
import app.ads.api.AdSettings;
import admodel.AdInstance;

public class NoOpPermissionCallback implements AdEventListener {
  @Override
  public void onAdReady() {

  }

  @Override
  public void onAdLoaded(@NonNull AdInfo2 ad, @Nullable AdSettings settings) {

  }

  @Override
  public void onAdShown(AdInstance instance) {

  }

  @Override
  public void onAdFailed(AdInstance instance, int failReason) {

  }

  @Override
  public void onAdClicked(AdInstance instance) {

  }

  @Override
  public void onAdClosed(AdInstance instance, int closeReason) {

  }

  @Override
  public void onAdRewarded(AdInstance instance) {

  }
}
