package app.live.message;

import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;

import app.live.proto.ProtoRequestParams;
import packet.Packet;

/**
 * T fixes the nano protobuf message type each handler deals with.
 */
public abstract class ProtoMessageHandlerBase <T extends MessageNano> {

  public final ProtoRequestParams requestParams;

  public ProtoMessageHandlerBase(ProtoRequestParams requestParams) {
    this.requestParams = requestParams;
  }

  /**
   * Parses the packet into T (the class this handler's class gives its superclass; no parse when
   * that is MessageNano itself) and passes it to the connection. A payload that doesn't parse is
   * dropped.
   */
  public void handle(Packet packet) {
    Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    try {
      requestParams.onMessage(packet.type, Modifier.isAbstract(type.getModifiers()) ? null
          : MessageNano.mergeFrom((MessageNano) type.getDeclaredConstructor().newInstance(), packet.payload));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
