/*
 * MessageNano is abstract, so handle skips parsing and passes the packet type with a null message.
 */
package app.live.message;

import com.google.protobuf.nano.MessageNano;

import app.live.proto.ProtoRequestParams;

public class OtherObjectMessageHandler extends ProtoMessageHandlerBase<MessageNano>{

  public OtherObjectMessageHandler(ProtoRequestParams requestParams) {
    super(requestParams);
  }
}
