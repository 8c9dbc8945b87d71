/*
 * Logs the player's prepared event at debug level and forwards it, with no arguments, to each
 * prepared callback of the owning LivePlayer.
 */
package live.player;

import com.kwai.video.player.IMediaPlayer;

import java.util.List;

import core.Logger;

public class PreparedListener implements IMediaPlayer.OnPreparedListener {

    final public LivePlayer owner;

    public PreparedListener(final LivePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(IMediaPlayer player) {
        Logger.debug("player onPrepared");

        final List<PlayerCallbacks.PreparedCallback> callbacks = this.owner.preparedCallbacks;
        // The list field is public and non-final, so it may have been replaced with null; an empty
        // list simply runs no callbacks.
        if (callbacks != null) {
            for (PlayerCallbacks.PreparedCallback callback : callbacks) {
                callback.onPrepared();
            }
        }
    }
}
