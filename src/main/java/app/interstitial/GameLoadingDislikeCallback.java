/*
 * A dislike callback for the game-loading interstitial: its constructor keeps nothing and cancel
 * is a no-op.
 */
package app.interstitial;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class GameLoadingDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public GameLoadingDislikeCallback(GameLoadingInteractionAd owner) {

    }

    @Override
    public void onCancel() {

    }
}
