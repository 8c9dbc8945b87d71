// Stand-in for com.kuaishou.merchant.message.nano.LiveRoomSignalMessage (Kuaishou merchant SDK's generated nano messages, no registry serves them): a room's item change, on protobuf-javanano.
package com.kuaishou.merchant.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class LiveRoomSignalMessage {

    /** A goods item of the room. */
    public static final class ItemInfo extends MessageNano {
        public String itemId = "";
        public String title = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (!itemId.isEmpty()) out.writeString(1, itemId);
            if (!title.isEmpty()) out.writeString(2, title);
        }

        @Override
        protected int computeSerializedSize() {
            return (itemId.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(1, itemId))
                    + (title.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(2, title));
        }

        @Override
        public ItemInfo mergeFrom(CodedInputByteBufferNano in) throws IOException {
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == 10) itemId = in.readString();
                else if (tag == 18) title = in.readString();
                else if (!WireFormatNano.parseUnknownField(in, tag)) break;
            }
            return this;
        }
    }

    /** Items that changed: 0 on sale, 1 off sale, 2 recording started, 3 recording stopped. */
    public static final class LiveItemChangeSignal extends MessageNano {
        public int changeType;
        public ItemInfo[] itemInfo = new ItemInfo[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (changeType != 0) out.writeInt32(1, changeType);
            for (ItemInfo i : itemInfo) out.writeMessage(2, i);
        }

        @Override
        protected int computeSerializedSize() {
            int size = changeType == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(1, changeType);
            for (ItemInfo i : itemInfo) size += CodedOutputByteBufferNano.computeMessageSize(2, i);
            return size;
        }

        @Override
        public LiveItemChangeSignal mergeFrom(CodedInputByteBufferNano in) throws IOException {
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == 8) changeType = in.readInt32();
                else if (tag == 18) {
                    itemInfo = Arrays.copyOf(itemInfo, itemInfo.length + 1);
                    in.readMessage(itemInfo[itemInfo.length - 1] = new ItemInfo());
                } else if (!WireFormatNano.parseUnknownField(in, tag)) break;
            }
            return this;
        }
    }
}
