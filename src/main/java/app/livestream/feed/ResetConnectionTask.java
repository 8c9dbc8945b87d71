package app.livestream.feed;

import app.live.proto.ProtoRequestParams;
import socket.LongConnection;

/** Closes the connection's previous socket, if any, and forgets its request and reply times. */
public class ResetConnectionTask implements Runnable {
    public final ProtoRequestParams connection;

    public ResetConnectionTask(ProtoRequestParams connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        LongConnection old = connection.longConnection;
        connection.longConnection = null;
        connection.requestTimestamps.clear();
        connection.responseTimestamps.clear();
        if (old != null) {
            try {
                old.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
