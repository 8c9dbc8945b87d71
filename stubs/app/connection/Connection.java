// Stand-in for the Kuaishou live long-connection SDK's connection (renamed here to app.connection.Connection, and connection.LongConnection):
// a socket to the live server that enters the room (packet 200, ack 300), hands each signal to the listeners registered for its type
// on the main thread, reports a drop as an error, and reopens on reconnect.
package app.connection;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.yxcorp.livestream.longconnection.exception.ClientException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.chat.ChatEvents;
import app.chat.ClientErrorListener;
import app.chat.ConnectRequest;
import app.chat.MessageListener;
import app.chat.OnConnectListener;
import app.chat.OnDisconnectListener;
import packet.Packet;

public class Connection {
    protected final List<ConnectRequest.Server> servers;
    protected int round;
    private final Map<Integer, Class<? extends MessageNano>> types = new ConcurrentHashMap<>();
    private final Map<Integer, Set<MessageListener>> listeners = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ChatEvents statusListener;
    private OnConnectListener connectListener;
    private OnDisconnectListener disconnectListener;
    private ClientErrorListener errorListener;
    private ConnectRequest request;
    private Socket socket;
    private volatile boolean connected;
    private boolean released;

    protected Connection(List<ConnectRequest.Server> servers) {
        this.servers = servers;
    }

    public synchronized void open(ConnectRequest request) {
        this.request = request;
        if (socket != null || released) return;
        Socket s = socket = new Socket();
        ConnectRequest.Server server = getCurrentServer();
        Thread reader = new Thread(() -> run(s, server, request), "live-long-connection");
        reader.setDaemon(true);
        reader.start();
    }

    private void run(Socket s, ConnectRequest.Server server, ConnectRequest request) {
        try {
            int colon = server.address.lastIndexOf(':');
            s.connect(new InetSocketAddress(server.address.substring(0, colon), Integer.parseInt(server.address.substring(colon + 1))), 5000);
            LiveStreamMessages.CSEnterRoom enter = new LiveStreamMessages.CSEnterRoom();
            enter.liveStreamId = request.liveStreamId;
            enter.deviceId = request.deviceId == null ? "" : request.deviceId;
            enter.reconnectCount = request.retryCount;
            enter.lastErrorCode = request.lastErrorCode;
            new Packet(200, MessageNano.toByteArray(enter)).writeTo(new DataOutputStream(new BufferedOutputStream(s.getOutputStream())));
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                Packet p = Packet.readFrom(in);
                if (p.type == 300) {
                    connected = true;
                    main.post(() -> {
                        if (statusListener != null) statusListener.onConnected();
                        if (statusListener != null) statusListener.notifyStatus();
                        if (connectListener != null) connectListener.onConnect();
                    });
                } else if (types.containsKey(p.type)) {
                    MessageNano message = MessageNano.mergeFrom(types.get(p.type).getDeclaredConstructor().newInstance(), p.payload);
                    Set<MessageListener> ls = listeners.get(p.type);
                    main.post(() -> ls.forEach(l -> l.onMessage(message)));
                }
            }
        } catch (Exception e) {
            synchronized (this) {
                if (socket != s) return; // closed on purpose
                socket = null;
                connected = false;
            }
            main.post(() -> {
                if (disconnectListener != null) disconnectListener.onDisconnect();
                if (errorListener != null) errorListener.onError(new ClientException(e));
            });
        }
    }

    /** A listener registered twice for a type is kept once, so re-registering after a reconnect adds nothing. */
    public void registerListener(int type, Class<? extends MessageNano> clazz, MessageListener listener) {
        types.put(type, clazz);
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArraySet<>()).add(listener);
    }

    public void unregisterListener(int type, MessageListener listener) {
        Set<MessageListener> set = listeners.get(type);
        if (set != null) set.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized void connect() {
        if (request != null) open(request);
    }

    public synchronized void disconnect() {
        connected = false;
        if (socket == null) return;
        try {
            socket.close();
        } catch (Exception ignored) {
            // already closed
        }
        socket = null;
    }

    /** Closes the socket and opens it again, on the next server of the round. */
    public synchronized void reconnect(ConnectRequest request) {
        disconnect();
        round++;
        open(request);
    }

    public void pause() {
        disconnect();
    }

    public void resume() {
        connect();
    }

    public synchronized void release() {
        released = true;
        disconnect();
        listeners.clear();
    }

    public ConnectRequest.Server getCurrentServer() {
        return servers.isEmpty() ? null : servers.get(round % servers.size());
    }

    public void setStatusListener(ChatEvents listener) {
        statusListener = listener;
    }

    public void setConnectListener(OnConnectListener listener) {
        connectListener = listener;
    }

    public void setDisconnectListener(OnDisconnectListener listener) {
        disconnectListener = listener;
    }

    public void setErrorListener(ClientErrorListener listener) {
        errorListener = listener;
    }
}
