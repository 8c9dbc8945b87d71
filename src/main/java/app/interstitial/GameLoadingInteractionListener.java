/*
 * Reacts to a game-loading interstitial's events. Shows and clicks are reported as 1 and 2, and
 * render failures as 40 with a log line. A successful render shows the ad over the owner's
 * H5GameActivity, unless that activity's quit dialog is visible.
 */
package app.interstitial;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.game.GameDataUtils;

public class GameLoadingInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final GameLoadingInteractionAd owner;

    public GameLoadingInteractionListener(GameLoadingInteractionAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        GameLoadingInteractionAd.reportEvent(this.owner, (byte) 2);
        String tag2 = owner.tag2;
    }

    @Override
    public void onAdShow (View view, int type) {
        GameLoadingInteractionAd.reportEvent(this.owner, (byte) 1);
        String tag2 = owner.tag2;
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        GameLoadingInteractionAd.reportEvent(this.owner, (byte) 40);
        GameDataUtils.logDebug("gamesdk_gload_AD", "express onRenderFail:" + code + ":" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        GameDataUtils.logDebug("gamesdk_gload_AD", "bindAd");
        // Null means the load listener never stored an ad, so there is nothing to show.
        if (owner.expressAd == null) return;
        // Exceptions from reading the dialog or showing the ad are printed and swallowed.
        try {
            // True only when a quit dialog exists and is on screen; a null dialog counts as not
            // showing.
            boolean quietState = owner.activity.quitDialog != null && owner.activity.quitDialog.isShowing();
            // The rendered ad is dropped here; this listener does not retry it later.
            if (quietState) {
                GameDataUtils.logDebug("gamesdk_gload_AD", "isQuitDialogIsShowing");
                return;  //加载页弹退出弹框，不展示模板广告
            } else {
                GameDataUtils.logDebug("gamesdk_gload_AD", "showGameLooading_EIAD");
                owner.expressAd.showInteractionExpressAd(owner.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
