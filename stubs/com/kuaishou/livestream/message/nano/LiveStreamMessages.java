// Stand-in for com.kuaishou.livestream.message.nano.LiveStreamMessages (Kuaishou live SDK's generated nano messages, no registry serves them): the feed socket's messages on protobuf-javanano, with only the fields the code reads or sets.
package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LiveStreamMessages {

    /** A message whose fields nobody reads: parsing skips them all. */
    public abstract static class Empty extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
            for (int tag = in.readTag(); tag != 0 && WireFormatNano.parseUnknownField(in, tag); tag = in.readTag()) {
            }
            return this;
        }
    }

    /** Type 200: the request to enter the room. */
    public static final class CSEnterRoom extends MessageNano {
        public String token = "", liveStreamId = "", expTag = "", attach = "", locale = "", appVer = "", deviceId = "",
                location = "", operator = "", broadcastGiftToken = "", redPackId = "", serviceToken = "", kpf = "", kpn = "";
        public int reconnectCount, lastErrorCode, clientId, appType, sourceType;
        public boolean isAuthor, isCustodian, firstEnter;
        public long authorId;

        private Object[] fields() {
            return new Object[]{token, liveStreamId, reconnectCount, lastErrorCode, expTag, attach, locale, appVer, deviceId, isAuthor,
                    location, operator, clientId, isCustodian, firstEnter, appType, sourceType, broadcastGiftToken, redPackId,
                    serviceToken, kpf, kpn, authorId};
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            Object[] f = fields();
            for (int i = 0; i < f.length; i++) {
                Object v = f[i];
                if (v instanceof String && !"".equals(v)) out.writeString(i + 1, (String) v);
                if (v instanceof Integer && (Integer) v != 0) out.writeInt32(i + 1, (Integer) v);
                if (v instanceof Long && (Long) v != 0) out.writeInt64(i + 1, (Long) v);
                if (Boolean.TRUE.equals(v)) out.writeBool(i + 1, true);
            }
        }

        @Override
        protected int computeSerializedSize() {
            Object[] f = fields();
            int size = 0;
            for (int i = 0; i < f.length; i++) {
                Object v = f[i];
                if (v instanceof String && !"".equals(v)) size += CodedOutputByteBufferNano.computeStringSize(i + 1, (String) v);
                if (v instanceof Integer && (Integer) v != 0) size += CodedOutputByteBufferNano.computeInt32Size(i + 1, (Integer) v);
                if (v instanceof Long && (Long) v != 0) size += CodedOutputByteBufferNano.computeInt64Size(i + 1, (Long) v);
                if (Boolean.TRUE.equals(v)) size += CodedOutputByteBufferNano.computeBoolSize(i + 1, true);
            }
            return size;
        }

        /** Reads the token and the stream id (what the server checks); skips the rest. */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == 10) token = in.readString();
                else if (tag == 18) liveStreamId = in.readString();
                else if (!WireFormatNano.parseUnknownField(in, tag)) break;
            }
            return this;
        }
    }

    /** Type 310: a batch of room feed; its field 1 is the shown watcher count. */
    public static final class SCFeedPush extends MessageNano {
        public String displayWatchingCount = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (!displayWatchingCount.isEmpty()) out.writeString(1, displayWatchingCount);
        }

        @Override
        protected int computeSerializedSize() {
            return displayWatchingCount.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(1, displayWatchingCount);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == 10) displayWatchingCount = in.readString();
                else if (!WireFormatNano.parseUnknownField(in, tag)) break;
            }
            return this;
        }
    }

    public static final class SCEnterRoomAck extends Empty {}
    public static final class SCAuthorPause extends Empty {}
    public static final class SCAuthorPushTrafficZero extends Empty {}
    public static final class SCAuthorResume extends Empty {}
    public static final class SCAssistantStatus extends Empty {}
    public static final class SCLiveChatCall extends Empty {}
    public static final class SCLiveChatCallAccepted extends Empty {}
    public static final class SCLiveChatCallRejected extends Empty {}
    public static final class SCLiveChatReady extends Empty {}
    public static final class SCLiveChatGuestEndCall extends Empty {}
    public static final class SCLiveChatEnded extends Empty {}
    public static final class SCRenderingMagicFaceDisable extends Empty {}
    public static final class SCRenderingMagicFaceEnable extends Empty {}
    public static final class SCCurrentRedPackFeed extends Empty {}
    public static final class SCCurrentArrowRedPackFeed extends Empty {}
    public static final class SCLiveWatchingList extends Empty {}
    public static final class SCSuspectedViolation extends Empty {}
    public static final class SCVoipSignal extends Empty {}
    public static final class SCWishListOpened extends Empty {}
    public static final class SCWishListClosed extends Empty {}
    public static final class SCLiveFansTopOpened extends Empty {}
    public static final class SCLiveFansTopClosed extends Empty {}
    public static final class SCLiveStreamAddToMusicStation extends Empty {}
    public static final class SCLiveStreamRemoveFromMusicStation extends Empty {}
    public static final class SCLiveDistrictRankInfo extends Empty {}
    public static final class SCLiveDistrictRankClosed extends Empty {}
}
