/*
 * Click handler that hides the view held by the guide view's ExtraRewardGuideHolder callback.
 */
package app.redpacket;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameExtraRewardGuideView;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

public final class ExtraRewardClickListener implements View.OnClickListener {
    public final BqGameExtraRewardGuideView view;

    @Override
    public final void onClick(View view) {
        BqGameExtraRewardGuideView.ExtraRewardGuideCallback listener = this.view.listener;
        // A guide view with no callback set makes the click do nothing; the cast requires the
        // callback to be an ExtraRewardGuideHolder, and any other callback type throws
        // ClassCastException.
        if (listener != null) {
            ViewUtils.hide(((ExtraRewardGuideHolder) listener).view);
        }
    }

    public ExtraRewardClickListener(BqGameExtraRewardGuideView view) {
        this.view = view;
    }
}
