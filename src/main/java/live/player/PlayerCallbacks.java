/*
 * Groups the listener contracts held in LivePlayer's callback lists; the matching listener adapter
 * invokes each one when the player reports that event.
 */
package live.player;

/**
 * 播放器回调
 *
 */
public interface PlayerCallbacks {
    /// 播放
    interface PreparedCallback { void onPrepared(); }
    interface RunOutOfUrlsCallback { void onRunOutOfUrls(); }
    interface ErrorCallback { void onError(int what, int extra); }
    interface VideoSizeCallback { void onVideoSizeChanged(int width, int height); }

    /// 渲染
    interface BufferingCallback {
        void onBufferingStart();

        void onBufferingEnd();
    }
    interface RenderingCallback { void onVideoRenderingStart(); void onAudioRenderingStart(); }
}
