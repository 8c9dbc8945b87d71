// Stand-in for the Kuaishou live long-connection SDK's payload parser (renamed here to app.chat.MessageParser, and livemessage.MessageParser): nano bytes to a message of the given class.
package app.chat;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public class MessageParser<T extends MessageNano> {
    private final Class<T> type;

    public MessageParser(Class<T> type) {
        this.type = type;
    }

    public T parse(byte[] payload) throws InvalidProtocolBufferNanoException {
        try {
            return MessageNano.mergeFrom(type.getDeclaredConstructor().newInstance(), payload == null ? new byte[0] : payload);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }
}
