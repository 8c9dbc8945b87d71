/*
 * Forwards an interstitial's events to its InteractionAd2. Shows and clicks are reported as 1 and
 * 2, and render failures as 40 with a log line. A successful render calls showAd on the owner's
 * activity when a show is pending.
 */
package app.interstitial;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.game.GameDataUtils;

public class InteractionAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final InteractionAd2 owner;

    public InteractionAdListener(InteractionAd2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        InteractionAd2.reportEvent(this.owner, (byte) 2);
        String sourceName = owner.sourceName;
    }

    @Override
    public void onAdShow (View view, int type) {
        InteractionAd2.reportEvent(this.owner, (byte) 1);
        String sourceName = owner.sourceName;
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        InteractionAd2.reportEvent(this.owner, (byte) 40);
        GameDataUtils.logDebug("gamesdk_ExpressInterac", "express onRenderFail:" + code + ":" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Only state 2 triggers a show. That call sets state to 1, so renders of preloaded ads
        // then wait for an explicit showAd.
        if (owner.state == 2) {
            owner.showAd(owner.activity);
        }
    }
}
