/*
 * Callback implementation that only holds the guide view, so ExtraRewardClickListener can reach it
 * and hide it.
 */
package app.redpacket;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameExtraRewardGuideView;

public final class ExtraRewardGuideHolder implements BqGameExtraRewardGuideView.ExtraRewardGuideCallback {
    public final BqGameExtraRewardGuideView view;

    public ExtraRewardGuideHolder(BqGameExtraRewardGuideView view) {
        this.view = view;
    }
}
