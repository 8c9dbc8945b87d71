package live;

/**
 * A live room's settings, made by its Builder: what to play and who asks.
 */
public class LiveConfig {
    public final String clientType, appId, sdkVersion, liveId, authorId, promoteId;
    public final LivePlayConfig playConfig;
    public final int playTime;

    public LiveConfig(Builder builder) {
        clientType = builder.clientType;
        playConfig = builder.playConfig;
        playTime = builder.playTime;
        appId = builder.appId;
        sdkVersion = builder.sdkVersion;
        liveId = builder.liveId;
        authorId = builder.authorId;
        promoteId = builder.promoteId;
    }

    public static class Builder {
        public String clientType, appId, sdkVersion, liveId, authorId, promoteId;
        public LivePlayConfig playConfig;
        public int playTime;
    }
}
