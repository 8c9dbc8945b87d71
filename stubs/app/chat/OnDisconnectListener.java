// Stand-in for the Kuaishou live long-connection SDK's disconnect listener (renamed here to app.chat.OnDisconnectListener).
package app.chat;

public interface OnDisconnectListener {
    default void onDisconnect() {
    }
}
