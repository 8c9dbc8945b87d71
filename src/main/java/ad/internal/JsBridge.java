package ad.internal;

/** A page that hears messages through its onNotifyWebMessage JS function (also named JsBridgeHandler and WebMessageTarget). */
public interface JsBridge {
    void notifyWebMessage(Object... objects);
}
