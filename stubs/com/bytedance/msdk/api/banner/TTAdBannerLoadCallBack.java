// Stand-in for GroMore's (com.bytedance.msdk) TTAdBannerLoadCallBack: result of a banner load.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
