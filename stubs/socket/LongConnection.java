// Stand-in for the Kuaishou live SDK's open feed connection (renamed here to socket.LongConnection): a socket whose channel writes packets and whose reader thread routes each received packet to the dispatcher.
package socket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import dispatch.MessageDispatcher;
import packet.Packet;

public class LongConnection {

    public static class EventRouter {
        public final MessageDispatcher dispatcher = new MessageDispatcher();
    }

    public class Channel {
        public void writeAndFlush(Packet packet) {
            try {
                synchronized (out) {
                    packet.writeTo(out);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final EventRouter eventRouter = new EventRouter();
    public final Channel channel = new Channel();
    private final Socket socket;
    private final DataOutputStream out;

    public LongConnection(Socket socket) throws IOException {
        this.socket = socket;
        out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        Thread reader = new Thread(() -> {
            try {
                while (true) eventRouter.dispatcher.dispatch(Packet.readFrom(in));
            } catch (IOException closed) {
                // the socket closed: nothing more to read
            }
        }, "live-feed-reader");
        reader.setDaemon(true);
        reader.start();
    }

    public void close() throws IOException {
        socket.close();
    }
}
