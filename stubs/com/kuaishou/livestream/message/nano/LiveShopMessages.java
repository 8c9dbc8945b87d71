// Stand-in for com.kuaishou.livestream.message.nano.LiveShopMessages (Kuaishou live SDK's generated nano messages, no registry serves them): the shop's state signal and action, on protobuf-javanano.
package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LiveShopMessages {

    /** A message whose field 1 is one common signal (the shop state's state, the shop action's action). */
    abstract static class OneSignal extends MessageNano {
        abstract LiveExtraMessages.LiveCommonAbstractSignal signal();

        abstract void set(LiveExtraMessages.LiveCommonAbstractSignal s);

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (signal() != null) out.writeMessage(1, signal());
        }

        @Override
        protected int computeSerializedSize() {
            return signal() == null ? 0 : CodedOutputByteBufferNano.computeMessageSize(1, signal());
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == 10) {
                    LiveExtraMessages.LiveCommonAbstractSignal s = new LiveExtraMessages.LiveCommonAbstractSignal();
                    in.readMessage(s);
                    set(s);
                } else if (!WireFormatNano.parseUnknownField(in, tag)) break;
            }
            return this;
        }
    }

    /** Signal 362: the shop's state changed (an item started or stopped being recorded). */
    public static final class SCLiveShopState extends OneSignal {
        public LiveExtraMessages.LiveCommonAbstractSignal state;

        @Override
        LiveExtraMessages.LiveCommonAbstractSignal signal() {
            return state;
        }

        @Override
        void set(LiveExtraMessages.LiveCommonAbstractSignal s) {
            state = s;
        }
    }

    /** One action of an action signal (510). */
    public static final class LiveShopAction extends OneSignal {
        public LiveExtraMessages.LiveCommonAbstractSignal action;

        @Override
        LiveExtraMessages.LiveCommonAbstractSignal signal() {
            return action;
        }

        @Override
        void set(LiveExtraMessages.LiveCommonAbstractSignal s) {
            action = s;
        }
    }
}
