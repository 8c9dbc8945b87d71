// Stand-in for com.kuaishou.livestream.message.nano.SCActionSignal (Kuaishou live SDK's generated nano message, no registry serves it): signal 510, the shop's actions, on protobuf-javanano.
package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class SCActionSignal extends MessageNano {
    public LiveShopMessages.LiveShopAction[] shopAction = new LiveShopMessages.LiveShopAction[0];

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        for (LiveShopMessages.LiveShopAction a : shopAction) out.writeMessage(1, a);
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        for (LiveShopMessages.LiveShopAction a : shopAction) size += CodedOutputByteBufferNano.computeMessageSize(1, a);
        return size;
    }

    @Override
    public SCActionSignal mergeFrom(CodedInputByteBufferNano in) throws IOException {
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            if (tag == 10) {
                shopAction = Arrays.copyOf(shopAction, shopAction.length + 1);
                in.readMessage(shopAction[shopAction.length - 1] = new LiveShopMessages.LiveShopAction());
            } else if (!WireFormatNano.parseUnknownField(in, tag)) break;
        }
        return this;
    }
}
