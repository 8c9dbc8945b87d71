// Stand-in for the Kuaishou ad SDK's no-op page lifecycle listener (com.kwad.sdk.contentalliance.kwai, no registry serves it).
package com.kwad.sdk.contentalliance.kwai;

public class PageLifecycleAdapter implements PageLifecycleListener {
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
