/*
 * With MessageNano as its type argument, handle forwards only the packet type and a null message.
 */
package app.live.message;

import com.google.protobuf.nano.MessageNano;

import app.live.proto.ProtoRequestParams;

public class PlainObjectMessageHandler extends ProtoMessageHandlerBase<MessageNano> {

  public PlainObjectMessageHandler(ProtoRequestParams requestParams) {
    super(requestParams);
  }
}
