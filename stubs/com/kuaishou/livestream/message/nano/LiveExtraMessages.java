// Stand-in for com.kuaishou.livestream.message.nano.LiveExtraMessages (Kuaishou live SDK's generated nano messages, no registry serves them): the room's common signal, on protobuf-javanano.
package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LiveExtraMessages {

    /** A signal of some payload type about a stream; the payload is another message's bytes. */
    public static final class LiveCommonAbstractSignal extends MessageNano {
        public String payloadType = "";
        public String liveStreamId = "";
        public byte[] payload = WireFormatNano.EMPTY_BYTES;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (!payloadType.isEmpty()) out.writeString(1, payloadType);
            if (!liveStreamId.isEmpty()) out.writeString(2, liveStreamId);
            if (payload.length > 0) out.writeBytes(3, payload);
        }

        @Override
        protected int computeSerializedSize() {
            return (payloadType.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(1, payloadType))
                    + (liveStreamId.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(2, liveStreamId))
                    + (payload.length == 0 ? 0 : CodedOutputByteBufferNano.computeBytesSize(3, payload));
        }

        @Override
        public LiveCommonAbstractSignal mergeFrom(CodedInputByteBufferNano in) throws IOException {
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == 10) payloadType = in.readString();
                else if (tag == 18) liveStreamId = in.readString();
                else if (tag == 26) payload = in.readBytes();
                else if (!WireFormatNano.parseUnknownField(in, tag)) break;
            }
            return this;
        }
    }
}
