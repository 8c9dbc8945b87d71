// Stand-in for com.kwad.sdk.KsAdSDKImpl (Kuaishou ad SDK, no registry serves it): the SDK's instance, which knows the app id it was started with.
package com.kwad.sdk;

public class KsAdSDKImpl {
    private static final KsAdSDKImpl INSTANCE = new KsAdSDKImpl();
    public String appId = "";

    public static KsAdSDKImpl get() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }
}
