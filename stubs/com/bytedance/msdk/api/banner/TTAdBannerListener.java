// Stand-in for GroMore's (com.bytedance.msdk) TTAdBannerListener: events of a shown banner.
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {
    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
