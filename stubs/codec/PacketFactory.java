// Stand-in for the Kuaishou live SDK's packet encoder (renamed here to codec.PacketFactory).
package codec;

import com.google.protobuf.nano.MessageNano;

import packet.Packet;

public final class PacketFactory {
    public static Packet create(MessageNano message, int type) {
        return new Packet(type, MessageNano.toByteArray(message));
    }
}
