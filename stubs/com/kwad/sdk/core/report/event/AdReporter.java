// Stand-in for com.kwad.sdk.core.report.event.AdReporter (Kuaishou ad SDK's report to its own server, not rebuilt): counts and logs the reports.
package com.kwad.sdk.core.report.event;

import android.util.Log;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdReporter {
    public static int shopCarClicks;

    public static void reportShopCarClick(AdTemplate adTemplate) {
        shopCarClicks++;
        Log.i("AdReporter", "shop car click " + adTemplate.mLiveInfo.liveStreamId);
    }
}
