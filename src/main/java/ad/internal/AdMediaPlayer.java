package ad.internal;

import android.media.MediaPlayer;

/**
 * 预加载激励视频用的 MediaPlayer：准备好之后才设置的 OnPreparedListener 也会立即收到 onPrepared，
 * 所以播放页拿到预加载的播放器时不会错过准备完成
 */
public class AdMediaPlayer extends MediaPlayer {
    private boolean prepared;
    private OnPreparedListener listener;

    public AdMediaPlayer() {
        super.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.listener = listener;
        if (prepared && listener != null) {
            listener.onPrepared(this);
        }
    }
}
