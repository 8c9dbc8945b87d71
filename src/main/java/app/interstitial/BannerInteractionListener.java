/*
 * Forwards a banner's events to its ExpressBannerAd owner. Shows and clicks are reported, and
 * render failures are reported and logged. A successful render stores the view and completes any
 * pending show.
 */
package app.interstitial;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.game.GameDataUtils;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressBannerAd owner;

    public BannerInteractionListener(ExpressBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // Event code 2 is sent on click, 1 on show and 40 on render failure.
        ExpressBannerAd.reportEvent(this.owner, (byte) 2);
        String sourceName = this.owner.sourceName;
    }

    @Override
    public void onAdShow (View view, int type) {
        ExpressBannerAd.reportEvent(this.owner, (byte) 1);
        String sourceName = this.owner.sourceName;
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        ExpressBannerAd.reportEvent(this.owner, (byte) 40);
        GameDataUtils.logDebug("gamesdk_ExpressBanner", "express onRenderFail:" + code + ":" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Stored even when no show is pending, so a preloaded banner replaces the one showAd will
        // place next.
        owner.adView = view;
        // State 2 is set by showAd when it had no view yet, so this finishes that deferred show.
        if (owner.state == 2) {
            owner.showAd();
        }
    }
}
