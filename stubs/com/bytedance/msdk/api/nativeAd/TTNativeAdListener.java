// Stand-in for GroMore's (com.bytedance.msdk) TTNativeAdListener: shown and clicked of a registered native ad.
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
