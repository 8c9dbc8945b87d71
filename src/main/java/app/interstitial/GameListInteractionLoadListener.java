/*
 * Receives the SDK's answer to a game-list interstitial request. Errors are logged and reported as
 * 21. On success the ads are added to the owner, the first gets listeners, becomes expressAd and
 * is rendered.
 */
package app.interstitial;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.game.GameDataUtils;

public class GameListInteractionLoadListener implements TTAdNative.NativeExpressAdListener {
    public final GameListInteractionAd owner;

    public GameListInteractionLoadListener(GameListInteractionAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("gamesdk_GL_EI_AD", "loadInteraction  onError - code: " + code + " message: " + message);
        GameListInteractionAd.reportEvent(this.owner, (byte) 21);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads.isEmpty()) {
            return;
        }
        owner.adList.addAll(ads);
        GameDataUtils.logDebug("gamesdk_GL_EI_AD", "loadInteraction load success express : " + ads.size());

        owner.bindAdListener(ads);

        // Stored before render() so onRenderSuccess can find the ad to show.
        owner.expressAd = ads.get(0);
        owner.expressAd.render();
        // Clears only the SDK's list; the owner's adList keeps its own references.
        ads.clear();
    }
}
