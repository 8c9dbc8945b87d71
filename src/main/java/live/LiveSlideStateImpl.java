package live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;

import app.live.LiveConnectionConfig;
import app.longconnection.LongConnection;
import app.longconnection.LongConnectionClient;
import app.runtime.AppContext;
import callback.LiveStateListener;
import core.Logger;
import live.player.LivePlayer;
import network.RequestQueue;

/**
 * One live room: its player over the play config's CDNs and its long connection, which opens
 * when the player first starts and reopens when it drops.
 */
public class LiveSlideStateImpl implements LiveSlideState {
    public final LiveConfig config;
    public LivePlayConfig playConfig;
    public final LivePlayer player;
    public LiveStateListener listener;
    /** The room's long connection, under both names its users read. */
    public final LongConnectionClient connectionController;
    public final LongConnection longConnection;
    public boolean connectionEnabled;
    public boolean hasStarted;
    public int playState;
    public final RequestQueue requestQueue = new RequestQueue();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public LiveSlideStateImpl(LiveConfig config) {
        this.config = config;
        this.playConfig = config.playConfig;
        core.LiveConfig playerConfig = new core.LiveConfig();
        playerConfig.playUrls = new ArrayList<>();
        if (!isInvalid(playConfig)) {
            playerConfig.liveStreamId = playConfig.liveStreamId;
            for (LiveStreamNode node : playConfig.cdnNodes) {
                playerConfig.playUrls.add(node.url);
            }
        }
        player = new LivePlayer(playerConfig, null);
        LiveConnectionConfig connectionConfig = new LiveConnectionConfig();
        connectionConfig.context = AppContext.application;
        connectionConfig.liveStreamId = playerConfig.liveStreamId;
        connectionConfig.appId = config.appId;
        connectionConfig.sdkVersion = config.sdkVersion;
        // The live server's "host:port" is a setting (the stand-in sets it when it starts).
        connectionConfig.environment.account.serverAddress = System.getProperty("live.socket.address");
        connectionController = new LongConnectionClient(connectionConfig);
        longConnection = connectionController;
        // A dropped connection is reopened; the client stops after 9 tries.
        connectionController.addErrorListener(e -> connectionController.requestReconnect());
        connectionEnabled = !isInvalid(playConfig);
    }

    public static boolean isInvalid(LivePlayConfig config) {
        return config == null || TextUtils.isEmpty(config.liveStreamId) || config.cdnNodes.isEmpty();
    }

    /** Opens the long connection the first time the player starts. */
    public void setupPlayer() {
        if (connectionEnabled && !hasStarted) {
            connectionController.connect();
        }
        hasStarted = true;
    }

    public void setPlayState(int state) {
        playState = state;
    }

    public void log(String message) {
        Logger.info("live " + message, "liveStreamId", playConfig == null ? null : playConfig.liveStreamId);
    }
}
