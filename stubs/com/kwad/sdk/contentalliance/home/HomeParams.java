// Stand-in for com.kwad.sdk.contentalliance.home.HomeParams (Kuaishou ad SDK, no registry serves it): a slide page's parameters, its live parameters and page info.
package com.kwad.sdk.contentalliance.home;

import com.kwad.sdk.live.slide.LiveSlidHomeParam;

public class HomeParams {
    public LiveSlidHomeParam liveParams;
    public PageInfo pageInfo = new PageInfo();

    /** Which scene the page is shown in and what it promotes. */
    public static class PageInfo {
        public int pageScene;
        public String promoteId;

        public int getPageScene() {
            return pageScene;
        }

        public String getPromoteId() {
            return promoteId;
        }
    }
}
