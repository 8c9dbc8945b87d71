// Stand-in for GroMore's (com.bytedance.msdk) TTNativeAdLoadCallback: result of a native load (the SDK spells the fail method so).
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError adError);
}
