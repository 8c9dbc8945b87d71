// Stand-in for the Kuaishou ad SDK's page visibility listener (com.kwad.sdk.contentalliance.kwai, no registry serves it).
package com.kwad.sdk.contentalliance.kwai;

public interface PageVisibilityListener {
    void onPageVisible();

    void onPageInvisible();
}
