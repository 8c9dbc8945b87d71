/*
 * A dislike callback for the template interstitial: it keeps no reference to its owner and ignores
 * cancel.
 */
package app.interstitial;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class InteractionDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public InteractionDislikeCallback(InteractionAd2 interactionAd2) {

    }

    @Override
    public void onCancel() {

    }
}
