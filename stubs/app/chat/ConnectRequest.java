// Stand-in for the Kuaishou live long-connection SDK's connect request (renamed here to app.chat.ConnectRequest): what a connection sends when it enters the room.
package app.chat;

public class ConnectRequest {
    public String liveStreamId = "", ticket, extraInfo, appId, accountId, clientVersion, clientBuild, platform, locale,
            deviceId, userId, networkType, channel, ftId, operator, sdkVersion, productName, serviceName, bizId;
    public boolean fromCache, fromPush;
    public double latitude, longitude;
    public Long watchingTime;
    public int retryCount, lastErrorCode, bizType;

    /** One server of the long connection: its id and its "host:port". */
    public static class Server {
        public final String id;
        public final String address;

        public Server(String id, String address) {
            this.id = id;
            this.address = address;
        }
    }
}
