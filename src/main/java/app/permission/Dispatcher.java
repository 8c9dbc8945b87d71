/*
 * Single-method contract that receives an ad with its record and settings.
 */
package app.permission;

import app.ads.api.AdInfo2;
import app.ads.api.AdRecord;
import app.ads.api.AdSettings;

public interface Dispatcher {
  void dispatch(AdInfo2 ad, AdRecord record, AdSettings settings);
}
