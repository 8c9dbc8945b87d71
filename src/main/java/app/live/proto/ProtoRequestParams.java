package app.live.proto;

import android.os.Handler;
import android.os.SystemClock;

import com.google.protobuf.nano.MessageNano;
import com.yxcorp.livestream.longconnection.RunnablePipeline;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.ClientErrorListener;
import app.chat.MessageListener;
import app.livestream.feed.EnterRoomTask;
import livestream.ChatEvents;
import livestream.ConnectionConfig;
import socket.LongConnection;

/**
 * One feed-socket connection: the state the feed tasks (app.livestream.feed) and the message
 * handlers (app.live.message) share. Callbacks and listeners run on {@link #handler}'s thread.
 */
public class ProtoRequestParams {
    public final ConnectionConfig config;
    public final Handler handler;
    public final RunnablePipeline pipeline;
    public volatile LongConnection longConnection;
    public ConnectionConfig.ServerAddress serverAddress;
    /** The server's last error code (601, 602, 603, 607 stop the enter-room timeout). */
    public volatile int errorCode;
    /** Message type -> SystemClock.elapsedRealtime() of the last request sent / reply received. */
    public final Map<Integer, Long> requestTimestamps = new ConcurrentHashMap<>();
    public final Map<Integer, Long> responseTimestamps = new ConcurrentHashMap<>();
    public ChatEvents connectListener;
    public ClientErrorListener errorListener;
    private final Map<Integer, List<MessageListener<MessageNano>>> listeners = new ConcurrentHashMap<>();

    public ProtoRequestParams(ConnectionConfig config, Handler handler, RunnablePipeline pipeline) {
        this.config = config;
        this.handler = handler;
        this.pipeline = pipeline;
    }

    public void attachConnection(LongConnection longConnection) {
        this.longConnection = longConnection;
    }

    /** Once the handlers (the ack's among them) are in place, the room is entered. */
    public void onHandlersRegistered() {
        new EnterRoomTask(this).run();
    }

    @SuppressWarnings("unchecked")
    public <T extends MessageNano> void addMessageListener(int type, MessageListener<T> listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add((MessageListener<MessageNano>) listener);
    }

    /** A received message (null if its type has no message class): its time is kept and its listeners get it. */
    public void onMessage(int type, MessageNano message) {
        responseTimestamps.put(type, SystemClock.elapsedRealtime());
        List<MessageListener<MessageNano>> l = listeners.get(type);
        if (l != null && message != null) {
            handler.post(() -> l.forEach(c -> c.onMessage(message)));
        }
    }
}
