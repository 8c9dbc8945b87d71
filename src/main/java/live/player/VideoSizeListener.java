/*
 * Keeps the owner's videoWidth and videoHeight in step with size events and notifies size
 * callbacks only when either dimension actually changes; the sample aspect ratio arguments are
 * ignored.
 */
package live.player;

import com.kwai.video.player.IMediaPlayer;

import core.Logger;

public class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {

    public final LivePlayer owner;

    public VideoSizeListener(LivePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen) {
        Logger.debug("player onVideoSizeChanged");

        // Repeated reports of one size are swallowed: 1280x720 after 1280x720 triggers nothing,
        // while 1280x720 after 0x0 stores the size and notifies.
        boolean changed = width != this.owner.videoWidth || height != this.owner.videoHeight;
        if (changed) {
            this.owner.videoWidth = width;
            this.owner.videoHeight = height;
        }

        // Fields are updated before callbacks run, so a callback reading the owner already sees
        // the new size.
        if (changed && !this.owner.videoSizeCallbacks.isEmpty()) {
            for (PlayerCallbacks.VideoSizeCallback callback : this.owner.videoSizeCallbacks) {
                callback.onVideoSizeChanged(width, height);
            }
        }
    }
}
