/*
 * Callback pair for when an AdHost is attached or detached.
 */
package app.permission;

import androidx.annotation.NonNull;

import app.ads.model.AdHost;

public interface ActivityLifecycleListener {

  void onAttach(@NonNull AdHost chaos);

  void onDetach(@NonNull AdHost chaos);
}
