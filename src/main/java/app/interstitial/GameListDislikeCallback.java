/*
 * A dislike callback for the game-list interstitial: it ignores its owner and does nothing on
 * cancel.
 */
package app.interstitial;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class GameListDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public GameListDislikeCallback(GameListInteractionAd owner) {

    }

    @Override
    public void onCancel() {

    }
}
