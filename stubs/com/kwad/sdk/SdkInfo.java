// Stand-in for com.kwad.sdk.SdkInfo (Kuaishou ad SDK, no registry serves it): the SDK's version.
package com.kwad.sdk;

public class SdkInfo {
    public static final String VERSION = "3.3.9";
}
