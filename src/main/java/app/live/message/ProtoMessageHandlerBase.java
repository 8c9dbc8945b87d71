package app.live.message;

import com.google.protobuf.nano.MessageNano;

import app.live.proto.ProtoRequestParams;

/**
 * T fixes the nano protobuf message type each handler deals with.
 */
public abstract class ProtoMessageHandlerBase <T extends MessageNano> {

  public ProtoMessageHandlerBase(ProtoRequestParams requestParams) {

  }
}
