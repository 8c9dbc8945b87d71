// Stand-in for the Kuaishou live SDK's inbound message dispatcher (renamed here to dispatch.MessageDispatcher): hands each received packet to the handler registered for its type.
package dispatch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.live.message.ProtoMessageHandlerBase;
import packet.Packet;

public class MessageDispatcher {
    private final Map<Integer, ProtoMessageHandlerBase<?>> handlers = new ConcurrentHashMap<>();

    public void register(int type, ProtoMessageHandlerBase<?> handler) {
        handlers.put(type, handler);
    }

    /** Packets of a type nobody registered are dropped. */
    public void dispatch(Packet packet) {
        ProtoMessageHandlerBase<?> handler = handlers.get(packet.type);
        if (handler != null) handler.handle(packet);
    }
}
