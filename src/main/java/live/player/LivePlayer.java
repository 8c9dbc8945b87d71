/*
 * Builds one live-stream player from a LiveConfig and optional render info, then serves as the
 * shared state its listener objects report into. The constructor registers five listeners, each
 * holding this owner. They read config, update videoWidth and videoHeight, and fan events out over
 * the public callback lists. Callers register by adding to those plain ArrayLists directly.
 */
package live.player;


import android.app.Application;
import android.text.TextUtils;

import com.kuaishou.live.audience.player.KSLivePlayerState;
import com.kwai.video.ksliveplayer.f_2;
import com.kwai.video.ksliveplayer.j_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.runtime.AppContext;
import core.LiveConfig;
import core.Logger;

/**
 * 直播播放器
 */
public class LivePlayer implements PlayerCallbacks {

    /// 配置
    final public LiveConfig config;

    /// 播放器
    public com.kwai.video.ksliveplayer.e_2 player;

    /**
     * Both start at 0 and hold the last size reported. VideoSizeListener compares new reports
     * against them to decide whether to notify.
     */
    public int videoWidth; //播放器视频宽度
    public int videoHeight; //播放器视频高度

    /// 回调
    public List<PlayerCallbacks.RenderingCallback> renderingCallbacks = new ArrayList<>();
    public List<PlayerCallbacks.BufferingCallback> bufferingCallbacks = new ArrayList<>();
    public List<PlayerCallbacks.VideoSizeCallback> videoSizeCallbacks = new ArrayList<>();
    public List<PlayerCallbacks.ErrorCallback> errorCallbacks = new ArrayList<>();
    public List<PlayerCallbacks.RunOutOfUrlsCallback> runOutOfUrlsCallbacks = new ArrayList<>();
    public List<PlayerCallbacks.PreparedCallback> preparedCallbacks = new ArrayList<>();

    public LivePlayer(final LiveConfig config, JSONObject renderInfo) {
        KSLivePlayerState state = KSLivePlayerState.IDLE;
        this.config = config;

        /////////////////////
        // Player initialize
        ////////////////////

        Application application = AppContext.application;
        f_2 playerBuilder = new f_2(application);
        // A non-empty playUrl takes precedence. playUrls is used only when playUrl is null or
        // empty and the list has entries; otherwise neither is passed.
        if (!TextUtils.isEmpty(config.playUrl)) {
            playerBuilder.a(config.playUrl, null);
        } else if (config.playUrls != null && !config.playUrls.isEmpty()) {
            playerBuilder.a(config.playUrls);
        }
        j_2 livePlayerParameters = new j_2();
        livePlayerParameters.a = config.liveStreamId;
        // renderInfo is optional; when it is null that parameter field is left as it was.
        if (renderInfo != null) {
            livePlayerParameters.d = renderInfo;
        }
        playerBuilder.a(livePlayerParameters);

        // Listeners are attached only once the player exists, each bound to this instance so its
        // events reach the callback lists above.
        this.player = playerBuilder.a();
        this.player.a(new VideoSizeListener(this));
        this.player.a(new PreparedListener(this));
        this.player.a(new UrlSwitchListener(this));
        this.player.a(new ErrorListener(this));
        this.player.a(new InfoListener(this));
    }

    /**
     * Prefixes the message and tags it with the stream id, e.g. log("onRunOutOfUrls") writes
     * "player onRunOutOfUrls".
     */
    public final void log(final String message) {
        Logger.info("player " + message, "liveStreamId", this.config.liveStreamId);
    }
}
