/*
 * Adapts the player's URL listener. The no-argument a() logs onRunOutOfUrls and notifies each
 * run-out callback. a(result) only logs a warning with the result's a field as the reason, plus
 * the stream id.
 */
package live.player;

import core.Logger;

public class UrlSwitchListener implements com.kwai.video.ksliveplayer.e_2.b_2 {

    public final LivePlayer owner;

    public UrlSwitchListener(LivePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        this.owner.log("onRunOutOfUrls");

        if (!this.owner.runOutOfUrlsCallbacks.isEmpty()) {
            for (PlayerCallbacks.RunOutOfUrlsCallback callback : this.owner.runOutOfUrlsCallbacks) {
                callback.onRunOutOfUrls();
            }
        }
    }

    @Override
    public void a(com.kwai.video.ksliveplayer.e_2.c_2 result) {
        Logger.warn("player onUrlSwitch",
                "reason", result.a,
                "liveStreamId", this.owner.config.liveStreamId);
    }
}
