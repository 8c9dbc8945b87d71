// Stand-in for com.kwad.sdk.live.slide.LiveSlidHomeParam (Kuaishou ad SDK, no registry serves it): a live slide page's parameters.
package com.kwad.sdk.live.slide;

public class LiveSlidHomeParam {
}
