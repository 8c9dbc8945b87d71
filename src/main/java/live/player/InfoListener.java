/*
 * Translates player info events into the owner's callbacks. Codes logged as video and audio
 * rendering start go to the rendering callbacks, and buffering start and end go to the buffering
 * callbacks. Any other code is ignored. Each handled event is logged through the owner with the
 * stream id before its callbacks run.
 */
package live.player;

import com.kwai.video.player.IMediaPlayer;

/**
 * 信息监听器
 *
 */
public class InfoListener implements IMediaPlayer.OnInfoListener {

    final public LivePlayer owner;

    public InfoListener(final LivePlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        final LivePlayer owner = this.owner;
        // For example, what = 701 logs MEDIA_INFO_BUFFERING_START and calls onBufferingStart on
        // each buffering callback; extra is never read.
        switch(what) {
            case 3:
                owner.log("MEDIA_INFO_VIDEO_RENDERING_START");
                if (!owner.renderingCallbacks.isEmpty()) {
                    for (PlayerCallbacks.RenderingCallback callback : owner.renderingCallbacks) {
                        callback.onVideoRenderingStart();
                    }
                }
                break;
            case 701:
                owner.log("MEDIA_INFO_BUFFERING_START");
                if (!owner.bufferingCallbacks.isEmpty()) {
                    for (PlayerCallbacks.BufferingCallback callback : owner.bufferingCallbacks) {
                        callback.onBufferingStart();
                    }
                }
                break;
            case 702:
                owner.log("MEDIA_INFO_BUFFERING_END");
                if (!owner.bufferingCallbacks.isEmpty()) {
                    for (PlayerCallbacks.BufferingCallback callback : owner.bufferingCallbacks) {
                        callback.onBufferingEnd();
                    }
                }
                break;
            // Audio start shares the rendering list with video start, so every RenderingCallback
            // receives both events.
            case 10002:
                owner.log("MEDIA_INFO_AUDIO_RENDERING_START");
                if (!owner.renderingCallbacks.isEmpty()) {
                    for (PlayerCallbacks.RenderingCallback callback : owner.renderingCallbacks) {
                        callback.onAudioRenderingStart();
                    }
                }
                break;
        }
        // Returns false for handled and unhandled codes alike.
        return false;
    }

}
