/*
 * Binds ProtoMessageHandlerBase to SCEnterRoomAck, so handle parses each packet payload into that
 * message.
 */
package app.live.message;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;

import app.live.proto.ProtoRequestParams;

public class EnterRoomMessageHandler extends
        ProtoMessageHandlerBase<LiveStreamMessages.SCEnterRoomAck> {

  public EnterRoomMessageHandler(ProtoRequestParams requestParams) {
    super(requestParams);
  }
}
