/*
 * Logs each player error with its what and extra codes and the stream id, then passes both codes
 * to every error callback on the owning LivePlayer, in list order.
 */
package live.player;

import com.kwai.video.player.IMediaPlayer;

import core.Logger;

/**
 * 错误监听器
 *
 */
public class ErrorListener implements IMediaPlayer.OnErrorListener {

    final public LivePlayer owner;

    public ErrorListener(final LivePlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(IMediaPlayer player, int what, int extra) {
        Logger.error("player onError",
                "what", what,
                "extra", extra,
                "liveStreamId", this.owner.config.liveStreamId);

        if (!this.owner.errorCallbacks.isEmpty()) {
            for (PlayerCallbacks.ErrorCallback callback : this.owner.errorCallbacks) {
                callback.onError(what, extra);
            }
        }

        // Returns false whether or not any callbacks ran, so the error is not reported as consumed
        // here.
        return false;
    }
}
