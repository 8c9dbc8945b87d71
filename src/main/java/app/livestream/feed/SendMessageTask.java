/*
 * Writes and flushes one packet on the long connection's channel when a long connection exists;
 * with none it silently does nothing.
 */
package app.livestream.feed;

import app.live.proto.ProtoRequestParams;
import packet.Packet;
import socket.LongConnection;

/**
 * Посылающий сообщение Runnable.<br />
 */
public class SendMessageTask implements Runnable {
    public final ProtoRequestParams connection;
    public final Packet message;

    public SendMessageTask(ProtoRequestParams connection, Packet message) {
        this.connection = connection;
        this.message = message;
    }

    @Override
    public void run() {
        LongConnection c = connection.longConnection;
        if (c != null) {
            c.channel.writeAndFlush(message);
        }
    }
}
