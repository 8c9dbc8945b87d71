/*
 * Reacts to a game-list interstitial's events. Clicks and shows are reported as 2 and 1, and
 * render failures as 40 with a log line. A successful render shows the owner's stored ad over its
 * activity.
 */
package app.interstitial;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.game.GameDataUtils;

public class GameListInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final GameListInteractionAd owner;

    public GameListInteractionListener(GameListInteractionAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        GameListInteractionAd.reportEvent(this.owner, (byte) 2);
        String tag2 = owner.tag2;
    }

    @Override
    public void onAdShow (View view, int type) {
        GameListInteractionAd.reportEvent(this.owner, (byte) 1);
        String tag2 = owner.tag2;
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        GameListInteractionAd.reportEvent(this.owner, (byte) 40);
        GameDataUtils.logDebug("gamesdk_GL_EI_AD", "express onRenderFail:" + code + ":" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        GameDataUtils.logDebug("gamesdk_GL_EI_AD", "bindAd");
        // The load listener stores expressAd before calling render(), so null means no ad was
        // kept.
        if (owner.expressAd == null) {
            return;
        }
        try {
            // Exceptions from showing are printed and swallowed, so a failed show leaves no other
            // trace.
            owner.expressAd.showInteractionExpressAd(owner.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
