// Stand-in for the Kuaishou ad SDK's no-op page visibility listener (com.kwad.sdk.contentalliance.kwai, no registry serves it).
package com.kwad.sdk.contentalliance.kwai;

public class PageVisibilityAdapter implements PageVisibilityListener {
    @Override
    public void onPageVisible() {
    }

    @Override
    public void onPageInvisible() {
    }
}
