// Stand-in for the Kuaishou live SDK's socket packet (renamed here to packet.Packet): a message type and its nano payload, framed on the wire as [int type][int length][payload].
package packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet {
    public final int type;
    public final byte[] payload;

    public Packet(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(type);
        out.writeInt(payload.length);
        out.write(payload);
        out.flush();
    }

    /** The next packet of the stream; EOFException at its end. */
    public static Packet readFrom(DataInputStream in) throws IOException {
        int type = in.readInt();
        byte[] payload = new byte[in.readInt()];
        in.readFully(payload);
        return new Packet(type, payload);
    }
}
