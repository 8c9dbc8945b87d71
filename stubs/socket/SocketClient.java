// Stand-in for the Kuaishou live SDK's socket bootstrap (renamed here to socket.SocketClient): opens a TCP socket to the feed server.
package socket;

import java.io.IOException;
import java.net.Socket;

public class SocketClient {
    private LongConnection connection;

    /** The real SDK sets up its event loop here; a plain socket needs none. */
    public void bootstrap(Object eventLoop) {
    }

    public LongConnection connect(String host, int port) throws IOException {
        connection = new LongConnection(new Socket(host, port));
        return connection;
    }

    public void close() throws IOException {
        if (connection != null) connection.close();
    }
}
