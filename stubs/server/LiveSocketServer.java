// Stand-in for the live room's socket server (Kuaishou's feed / long-connection server, not rebuilt): a loopback TCP server speaking packet.Packet frames. It acks entering the room (200 -> 300) and then pushes a feed (310).
package server;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import packet.Packet;

/**
 * HOW TO ADD A HANDLER: {@code LiveSocketServer.handlers.put(type, (client, packet) -> client.send(...))}
 * from your own *Routes.register. Every packet received is kept in {@link #received}; {@link #broadcast}
 * pushes a message to every connected client. The address ("localhost:port") is the system property
 * live.socket.address, set by {@link #start}.
 */
public final class LiveSocketServer {

    public interface Handler {
        void onPacket(Client client, Packet packet) throws IOException;
    }

    public static final class Client {
        private final DataOutputStream out;

        Client(Socket socket) throws IOException {
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        public synchronized void send(int type, MessageNano message) throws IOException {
            new Packet(type, MessageNano.toByteArray(message)).writeTo(out);
        }
    }

    public static final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    public static final List<Packet> received = new CopyOnWriteArrayList<>();
    private static final List<Client> clients = new CopyOnWriteArrayList<>();
    /** When false, entering the room gets no ack (the client's enter-room timeout then fires). */
    public static volatile boolean ackEnterRoom = true;
    private static ServerSocket server;

    static {
        handlers.put(200, (client, packet) -> {
            if (!ackEnterRoom) return;
            client.send(300, new LiveStreamMessages.SCEnterRoomAck());
            LiveStreamMessages.SCFeedPush feed = new LiveStreamMessages.SCFeedPush();
            feed.displayWatchingCount = String.valueOf(clients.size());
            client.send(310, feed);
        });
    }

    /** Starts the one socket server of this JVM, once; gives its address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (true) serve(server.accept());
            });
            System.setProperty("live.socket.address", "localhost:" + server.getLocalPort());
        }
        return System.getProperty("live.socket.address");
    }

    public static void broadcast(int type, MessageNano message) throws IOException {
        for (Client c : clients) c.send(type, message);
    }

    private static void serve(Socket socket) throws IOException {
        Client client = new Client(socket);
        clients.add(client);
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        daemon(() -> {
            try {
                while (true) {
                    Packet p = Packet.readFrom(in);
                    received.add(p);
                    Handler h = handlers.get(p.type);
                    if (h != null) h.onPacket(client, p);
                }
            } finally {
                clients.remove(client);
            }
        });
    }

    private interface Loop {
        void run() throws IOException;
    }

    private static void daemon(Loop loop) {
        Thread t = new Thread(() -> {
            try {
                loop.run();
            } catch (IOException closed) {
                // the peer went away
            }
        }, "live-socket-server");
        t.setDaemon(true);
        t.start();
    }
}
