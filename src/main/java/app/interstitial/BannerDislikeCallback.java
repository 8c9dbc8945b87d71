/*
 * A dislike callback for a banner ad: the constructor keeps no reference and cancel does nothing.
 */
package app.interstitial;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {


    public BannerDislikeCallback(ExpressBannerAd expressBannerAd) {

    }

    @Override
    public void onCancel() {

    }
}
