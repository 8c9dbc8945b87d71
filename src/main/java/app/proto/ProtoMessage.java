/*
 * Protocol buffer nano message with no declared fields: parsing reads and discards every field
 * until the input ends, and the cached serialized size starts at -1 so it is worked out on first
 * request.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ProtoMessage extends MessageNano {

    public ProtoMessage() {
        this.resetCachedSize();
    }

    public ProtoMessage resetCachedSize() {
        // -1 marks the size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public ProtoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // No fields: every tag is skipped up to the end.
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input is exhausted; parseUnknownField returns false on an end-group
            // tag, which also ends parsing.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
