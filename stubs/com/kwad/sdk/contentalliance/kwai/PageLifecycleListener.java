// Stand-in for the Kuaishou ad SDK's page lifecycle listener (com.kwad.sdk.contentalliance.kwai, no registry serves it): the fragment's resume and pause.
package com.kwad.sdk.contentalliance.kwai;

public interface PageLifecycleListener {
    void onResume();

    void onPause();
}
