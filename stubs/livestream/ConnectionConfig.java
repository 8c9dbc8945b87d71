// Stand-in for the Kuaishou live SDK's feed-connection parameters (renamed here to livestream.ConnectionConfig): what entering the room sends, and the socket server's address.
package livestream;

import java.net.URI;

public class ConnectionConfig {

    /** A socket server, "host:port". */
    public static class ServerAddress {
        public final String address;
        public final URI url;

        public ServerAddress(String address) {
            this.address = address;
            this.url = address == null ? null : URI.create("tcp://" + address);
        }
    }

    public ServerAddress serverAddress;
    public String token, deviceId, locale, operator, liveStreamId, appVer, expTag, attach, broadcastGiftToken, serviceToken, kpf, kpn, authorId;
    public int clientId, reconnectCount, lastErrorCode, appType, sourceType;
    public boolean isAuthor, isCustodian, firstEnter;
    public double latitude, longitude;
}
