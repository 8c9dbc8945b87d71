// Stand-in for com.kwad.sdk.core.response.model.AdInfo (Kuaishou ad SDK, no registry serves it): an ad's base info.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String adMarkIcon;
        public String convUrl;
    }
}
