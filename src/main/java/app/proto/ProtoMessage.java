package app.proto;

import com.google.protobuf.nano.MessageNano;

public final class ProtoMessage extends MessageNano {

    public ProtoMessage() {
        this.resetCachedSize();
    }

    public ProtoMessage resetCachedSize() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
        return this;
    }
}
